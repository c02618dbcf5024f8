package com.alipay.android.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alipay.android.app.pay.IAlixPay$Stub;
import com.alipay.android.app.pay.IAlixPayCallback;

/**
 * Stands in for the wallet's billing service (com.alipay.android.app.MspService) that PayTask
 * binds. There is no wallet and no billing server here, so every order stays unpaid: pay and
 * query answer status 4000. Only a test's own call to setPaid(true) makes it answer 9000.
 */
public class MspService extends Service {

	private static volatile boolean paid;

	/** For tests: whether the next answers report the order as paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	static String answer() {
		return paid ? "resultStatus={9000};memo={支付成功};result={}"
				: "resultStatus={4000};memo={订单未支付};result={}";
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new IAlixPay$Stub() {
			@Override
			public String pay(String orderInfo) {
				return answer();
			}

			@Override
			public String query(String url) {
				return answer();
			}

			@Override
			public boolean isInstalled() {
				return false;
			}

			@Override
			public boolean isValid(String info) {
				return false;
			}

			@Override
			public String getVersion() {
				return null;
			}

			@Override
			public void registerCallback(IAlixPayCallback callback) {
			}

			@Override
			public void unregisterCallback(IAlixPayCallback callback) {
			}
		};
	}
}
