package com.zm.h5rt.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.backend.Backend;
import standin.backend.MzRoutes;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UpdateUtilTest {

    @Test
    public void aNewVersionIsDownloadedCheckedUnzippedAndStoredThenThereIsNoUpdate() throws Exception {
        Backend.start();
        MzRoutes.publishRes("3", "www/index.html", "<html>v3</html>");
        Context context = RuntimeEnvironment.getApplication();
        BlockingQueue<Integer> results = new LinkedBlockingQueue<Integer>();
        BlockingQueue<Integer> progress = new LinkedBlockingQueue<Integer>();
        CallBack result = (code, msg) -> results.add(code);
        UpdateUtil.checkRes(context, (percent, msg) -> progress.add(percent), result, "0");
        assertEquals(UpdateUtil.UT_UPDATE, (int) results.poll(10, TimeUnit.SECONDS));
        assertEquals("<html>v3</html>", new String(Files.readAllBytes(new File(context.getFilesDir(), "www/index.html").toPath())));
        assertEquals("3", ToolUtils.getStringForKey(context, UpdateUtil.TAG_CURRVER, "0"));
        assertEquals(100, (int) progress.toArray()[progress.size() - 1]);

        UpdateUtil.checkRes(context, null, result, "0");
        assertEquals(UpdateUtil.UT_NOUPDATE, (int) results.poll(10, TimeUnit.SECONDS));
    }
}
