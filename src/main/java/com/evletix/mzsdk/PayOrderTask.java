package com.evletix.mzsdk;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evletix.mzsdk.mayasdk.MAYASDK;
import com.evletix.mzsdk.order.OrderInfo;
import com.evletix.mzsdk.order.OrderRequest;

/**
 * 先向MZ订单服务器下单，拿到订单号后调用渠道支付
 */
class PayOrderTask extends AsyncTask<PayParams, Void, OrderInfo> {
    final MZDemoActivity activity;
    private PayParams params;

    PayOrderTask(MZDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected OrderInfo doInBackground(PayParams... params) {
        this.params = params[0];
        return OrderRequest.createOrder(this.params);
    }

    @Override
    protected void onPostExecute(OrderInfo order) {
        if (order == null) {
            Toast.makeText(activity, "下单失败", Toast.LENGTH_SHORT).show();
            return;
        }
        params.setOrderID(order.getOrderID());
        MAYASDK.getInstance().pay(activity, params);
    }
}
