/*
 * Loads fee entries from the feeinfo_config.xml asset into one shared list of FeeInfo objects. The
 * single instance is created on the first getInstance call. loadFeeInfo must run before getFeeList
 * returns anything, and each successful load replaces the list contents with the entries in the
 * XML.
 */
package com.evletix.mzsdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@SuppressLint("UseSparseArrays")
public class FeeFactory {

    private static FeeFactory instance;

    private List<FeeInfo> feeList = new ArrayList<>();

    private FeeFactory() {
    }

    /**
     * Creates the instance on the first call; every later call returns that same object, so all
     * callers share one fee list.
     */
    public static FeeFactory getInstance() {
        if (instance == null) {
            instance = new FeeFactory();
        }
        return instance;
    }

    /**
     * Returns the internal list itself rather than a copy, so callers see later reloads.
     */
    public List<FeeInfo> getFeeList() {
        return this.feeList;
    }

    public void loadFeeInfo(Context ctx) {
        int type;
        String res = SDKTools.getAssetConfigs(ctx, "feeinfo_config.xml");
        // When no config text comes back, the method returns before clearing, so any previously
        // loaded entries stay.
        if (res == null) {
            Log.e("MZSDK", "fail to load feeinfo_config.xml");
            return;
        }
        Log.e("MZSDK", " feeinfo_config.xml:" + res);
        FeeInfo cur = null;
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(new StringReader(res));
            // The list is cleared only after the parser has its input; if parsing fails later, the
            // entries read before the error stay in the list.
            this.feeList.clear();
            for (type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                String name = parser.getName();
                switch (type) {
                    case XmlPullParser.START_TAG:
                        // A feeinfo start tag begins a new entry; info tags are ignored until an
                        // entry has begun.
                        if ("feeinfo".equals(parser.getName())) {
                            cur = new FeeInfo();
                            break;
                        } else if (cur != null && "info".equals(parser.getName())) {
                            // Each info tag sets one field, chosen by its name attribute, from its
                            // value attribute; for example, name price with value 600 sets price
                            // to 600, and unknown names are skipped.
                            String tag = parser.getAttributeValue(null, "name");
                            String value = parser.getAttributeValue(null, "value");
                            if ("feeid".equals(tag)) {
                                cur.setFeeid(value);
                                break;
                            } else if ("waresid".equals(tag)) {
                                cur.setWaresid(value);
                                break;
                            } else if ("name".equals(tag)) {
                                cur.setName(value);
                                break;
                            } else if ("desc".equals(tag)) {
                                cur.setDesc(value);
                                break;
                            } else if ("price".equals(tag)) {
                                // A non-numeric price or count makes Integer.parseInt throw
                                // NumberFormatException, which neither catch clause handles.
                                cur.setPrice(Integer.parseInt(value));
                                break;
                            } else if ("count".equals(tag)) {
                                cur.setCount(Integer.parseInt(value));
                                break;
                            } else {
                                break;
                            }
                        } else {
                            break;
                        }
                    case XmlPullParser.END_TAG:
                        // An entry is added to the list only when its closing feeinfo tag is
                        // reached.
                        if ("feeinfo".equals(name) && cur != null) {
                            Log.d("MZSDK", "load feeinfo_config.xml : " + cur.toString());
                            this.feeList.add(cur);
                            break;
                        }
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
