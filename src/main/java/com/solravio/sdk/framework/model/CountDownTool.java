/*
 * Counts down a fixed number of seconds in one-second steps, reporting start, ticks and end to an
 * optional CountDownFeedBack.
 */
package com.solravio.sdk.framework.model;

public class CountDownTool {
    private CountDownTimerAdapter timer;
    private int seconds;

    public CountDownTool( int seconds) {
        this.seconds = seconds;
    }

    public void start(){
        if(feedBack!=null){
            feedBack.onStart();
        }
        // Seconds become milliseconds, e.g. 60 gives a 60000 ms run with 1000 ms ticks.
        timer=new CountDownTimerAdapter(this,seconds*1000,1000);
        timer.start();
    }
   CountDownFeedBack feedBack;
    public void setFeedBack(CountDownFeedBack feedBack){
      this.feedBack=feedBack;
    }

    public interface CountDownFeedBack{
        void onTick(int second);
        void onEnd();
        void onStart();
    }
    public void cancel(){
        if(timer!=null){
            timer.cancel();
        }
        // onEnd is reported on cancel too, even if start was never called.
        if(feedBack!=null){
            feedBack.onEnd();
        }
    }
}
