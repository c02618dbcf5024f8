/*
 * Carries out the actions raised by payment window elements and runs the payment itself.
 * handleAction switches on the action type: most cases change the window or show UI and return
 * false, while cases that move the flow or consume the event return true. Long work runs on
 * DownloadThread and WapPayThread, which share this object's fields and block on lock. Dialog
 * listeners and InstallDoneTask call notify on that same lock to wake them. payViaService binds
 * the wallet pay service, waits for it, pays the order and always unbinds, then writes the result
 * into the session and exits it.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import flow.PayContext;
import flow.ReportQueue;
import flow.WindowStep;

import event.ActionInfo;
import event.ElementValues;

import net.NetworkUtils2;

import common.Logger;

import com.alipay.android.app.IAlixPay;
import com.alipay.android.app.IRemoteServiceCallback;
import com.alipay.android.app.PayResult;
import com.alipay.android.app.PayResultStore;
import com.alipay.android.mini.uielement.BaseUiElement;
import com.alipay.android.mini.uielement.EditElement;
import com.alipay.android.mini.uielement.LinkElement;
import com.alipay.android.mini.uielement.MenuItem;
import com.alipay.android.mini.uielement.UiElement;
import com.alipay.android.mini.util.ArgUtil;
import com.alipay.android.mini.util.SmsReader;
import com.alipay.android.mini.util.ViewUtil;

import java.util.List;

import org.json.JSONObject;

public class MiniPayController {


    /**
     * Created on the first Certificate action and kept, so later Certificate actions do not
     * register a second receiver.
     */
    private BroadcastReceiver certReceiver = null;
    private String webUrl;
    /**
     * Takes the constructor's webNavEnabled. Together with webUrl and noDialog it decides the Back
     * case when there is no previous window.
     */
    private boolean webBackEnabled;
    /**
     * When true, the Back case returns false at once and leaves back handling to the caller.
     */
    private boolean backHandled;
    /**
     * When true, Confirm and Alert skip hiding the activity's views, and the flag is also passed
     * to web back navigation.
     */
    private boolean noDialog;

    public MiniPayController(boolean webNavEnabled, String webUrl,
                             boolean backHandled, boolean noDialog) {
        super();
        this.webBackEnabled = webNavEnabled;
        this.webUrl = webUrl;
        this.backHandled = backHandled;
        this.noDialog = noDialog;
    }

    /**
     * Returns whether the action was consumed or moved the flow; a null info returns false and
     * changes nothing. The activity and a main-looper handler are stored on every call, because
     * the helper threads and listeners read them from this object. Cases that break, including
     * those with malformed arguments, end at the final return false.
     */
    protected final boolean handleAction(Object view,
                                         event.ActionInfo info, WindowHandler windowHandler, Activity activity,
                                         flow.PayContext session, WindowView window) {
        String[] params;
        boolean success;
        if (info == null) {
            return false;
        }

        this.activity = activity;
        handler = new Handler(activity.getMainLooper());

        ElementValues action = info.type;

        switch (action) {
            case ChangeHint:
                params = ArgUtil.parseArgs(action.args);
                // Exactly two arguments are needed, field name and hint; any other count ignores
                // the action.
                if (params == null || params.length != 2) {
                    break;
                }
                String name = params[0];
                String hint = params[1];
                BaseUiElement element = window.getElement(name);
                // Only edit fields take a hint, and their text is cleared because a hint shows
                // only in an empty field.
                if (element instanceof EditElement) {
                    ((EditElement) element).editText.setHint(hint);
                    ((EditElement) element).editText.setText(null);
                }
                return false;
            case ChangeSubmitValue:
                params = ArgUtil.parseArgs(action.args);
                if (params == null || params.length != 2) {
                    break;
                }
                name = params[0];
                String value = params[1];
                window.getElement(name).value = value;
                return false;
            case Pick:
                params = ArgUtil.parseArgs(action.args);
                // Needs three arguments: a pair list such as a=1&b=2, plus two values passed on to
                // showPick.
                if (params == null || params.length != 3) {
                    break;
                }
                String pairList = params[0];
                String[] pairs = pairList.split("&");
                if (pairs == null) {
                    break;
                }
                String[] keys = new String[pairs.length];
                String[] values = new String[pairs.length];
                // Each pair is split on =. A pair without exactly one = leaves null at its index,
                // so keys and values stay aligned with the pairs; a=1&b=2 gives keys a,b and
                // values 1,2.
                for (int i = 0; i < pairs.length; i++) {
                    String[] kv = pairs[i].split("=");
                    if (kv == null || kv.length != 2) {
                        continue;
                    }
                    keys[i] = kv[0];
                    values[i] = kv[1];
                }
                // The picker opens only for a link element, whose data becomes the pick tag; other
                // views get nothing.
                if (view instanceof LinkElement) {
                    String pickTag = ((LinkElement) view).data.toString();
                    ViewUtil.showPick(activity, values, keys, params[1],
                            params[2], window, pickTag);
                }
                return false;
            case OpenMenu:
                if (window.menuItems != null) {
                    MenuItem[] items = new MenuItem[window.menuItems.length()];
                    String[] titles = new String[items.length];
                    // Entries without a text field leave null at their index in both arrays,
                    // keeping titles and items aligned with the menu JSON.
                    for (int i = 0; i < items.length; i++) {
                        JSONObject item = window.menuItems.optJSONObject(i);
                        if (item != null && item.has("text")) {
                            titles[i] = item.optString("text");
                            items[i] = MenuItem.parseItem(item, "action");
                        }
                    }
                    ViewUtil.showMenu(activity, items, titles,
                            window);
                }
                return false;
            case OpenWeb:
                window.openWeb(action);
                return false;
            case Alipay:
                // When offline, the session ends with no payment attempt.
                if (NetworkUtils2.isOnline(activity)) {
                    payViaService(session);
                } else {
                    session.getState().exit();
                }
                return false;
            case WapPay:
                // The web payment waits on the lock, so it runs on its own thread.
                new WapPayThread(this, action, session).start();
                return false;
            case ValueChanged:
                // Returns the window's dismissable state and does nothing else.
                return window.isDismissable();
            case Toast:
                windowHandler.setTitle(info.getParam("message"));
                return false;
            case Certificate:
                // The receiver is registered with LocalBroadcastManager, so it sees only
                // broadcasts sent inside this process.
                if (certReceiver == null) {
                    certReceiver = new CertifiedReceiver(this, session);
                    LocalBroadcastManager.getInstance(activity).registerReceiver(certReceiver,
                            new IntentFilter("com.alipay.security.namecertified"));

                }
                window.openUrl("alipays://platformapi/startApp?appId=20000038");
                // After the certification page opens, the window is dismissed through the
                // LocalDismiss case, and true marks the action as handled.
                window.dispatchEvent(window, new ActionInfo(
                        ElementValues.LocalDismiss));
                return true;
            case FindPwd:
                window.handleFindPwd(action);
                window.dispatchEvent(window, new ActionInfo(
                        ElementValues.LocalDismiss));
                return true;
            case OpenUri:
                params = ArgUtil.parseArgs(action.args);
                if (params == null || params.length <= 0) {
                    break;
                }
                window.openUrl(params[0]);
                return false;
            case ReadSms:
                params = ArgUtil.parseArgs(action.args);
                if (params != null && params.length > 0) {
                    String regex = params[0];
                    // One reader is created per controller and reused. Later ReadSms actions
                    // restart it with the first filter and regex, and this case returns true even
                    // when there are no arguments.
                    if (smsReader == null) {
                        smsReader = new SmsReader(action.smsFilter, regex, session.getHost(), window);
                    }
                    smsReader.start();
                }
                return true;
            case ReadBankCard:
                return false;
            case tel:
                params = ArgUtil.parseArgs(action.args);
                if (params == null || params.length <= 0) {
                    break;
                }
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + params[0]));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return false;
            case Exit:
            case Cancel:
            case Finish:
                // Exit, Cancel and Finish all hide the window when a handler exists, then end the
                // session.
                if (windowHandler != null)
                    windowHandler.hide();
                session.getState().exit();
                return false;
            case ReturnData: {
                String returnResult = "";
                JSONObject data = action.data;
                String returnCode = "";
                // code is read first, so a missing code leaves both values empty, while a missing
                // result keeps the code. For example, {code:4000} gives code 4000 and an empty
                // result, and null data leaves both empty.
                try {
                    returnCode = data.getString("code");
                    returnResult = data.getString("result");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                session.getState().setReturnData(returnCode, returnResult);
                return false;
            }
            case Back:
                if (backHandled)
                    return false;

                // Edit fields are emptied before leaving. The order is then: pop to the previous
                // window (true), web back navigation when enabled (false), or a move to the
                // previous flow step, whose outcome is returned.
                List<UiElement> views = window.getElements();
                for (UiElement elem : views) {
                    if (elem instanceof EditElement)
                        ViewUtil.clearText(((EditElement) elem).editText);
                }

                if (window.getPrevious() != null) {
                    window.pop();
                } else if (webBackEnabled) {
                    ViewUtil.navigateBack(this.activity, webUrl,
                            windowHandler, noDialog);
                    return false;
                } else {
                    return session.getState().moveTo(WindowStep.PrevWindow);
                }
                return true;
            case Dismiss:
            case LocalDismiss:
                ViewUtil.setVisibility(this.activity, View.VISIBLE);
                window.reset();
                // Unless the guide is showing, the window closes; either way the case returns
                // false.
                if (!GuideManager.getInstance().guideShown) {
                    window.close();
                    return false;
                }
                break;
            case Redo:
            case Refresh:
                // The window submits only if the flow accepts the move to the next step, and that
                // outcome is returned.
                success = session.getState().moveTo(WindowStep.Next);
                if (success) {
                    window.submit(new String[0]);
                }
                return success;
            case Confirm:
            case Alert:
                // Before the dialog is shown, ShowPromptTask hides the activity's views on the UI
                // thread.
                if (!noDialog) {
                    activity.runOnUiThread(new ShowPromptTask(this));
                }
                window.showDialog(info);
                return false;
            case DownLoad:
                // Download and install wait on the lock, so they run on their own thread.
                new DownloadThread(this, action, session).start();
                return false;
            case Update:
                ArgUtil.update(action.args);
                return false;
            case DisableConfirm:
            case Submit:
                // The window must first accept the action and then validate it; an action it does
                // not accept skips validation.
                success = window.acceptsAction(action);
                if (success) {
                    success = window.validate(action);
                }

                if (success) {
                    window.onSubmit(view);
                    // A toast window with ajax on and visibility not exactly "hidden" submits its
                    // text as the only value; every other window submits no values.
                    if (window instanceof ToastWindow
                            && ((ToastWindow) window).ajaxEnabled
                            && !TextUtils.equals("hidden",
                            ((ToastWindow) window).visibility)) {
                        window.submit(new String[]{((ToastWindow) window).text});
                    } else {
                        window.submit(new String[0]);
                    }
                }
                return success;
            case Success:
                windowHandler.hide();
                window.finish();
                return success = true;
            case Sheet:
                params = ArgUtil.parseArgs(action.args);
                // Arguments come as option and description pairs, so the count must be even and at
                // least two. For a,x,b,y the options are a,b and the descriptions x,y; showSheet
                // receives the descriptions first.
                if (params == null || params.length <= 1
                        || params.length % 2 != 0) {
                    break;
                }
                String[] options = new String[params.length / 2];
                String[] desc = new String[params.length / 2];
                for (int i = 0; i < params.length; i++) {
                    if (i % 2 == 0) {
                        options[i / 2] = params[i];
                    } else {
                        desc[i / 2] = params[i];
                    }
                }
                ViewUtil.showSheet(activity, desc, options);
                return false;
            case ShowSafeCode:
                ViewUtil.showSafeCode(activity);
                return false;
            case Fullpay:
            case SwitchFull:
                // The window is prepared before the reset move, and it submits only if the flow
                // accepts that move.
                window.prepareFull();
                success = session.getState().moveTo(WindowStep.Reset);
                if (success) {
                    window.submit(new String[0]);
                }
                return success;
            default:
                // Any unlisted action type ends the session.
                session.getState().exit();
                break;
        }

        return false;
    }

    /**
     * activity and handler are replaced on each handleAction call. The package-visible fields
     * below are shared with the threads, tasks and listeners of this package.
     */
    Activity activity;
    Handler handler;
    /**
     * Kept here so that a retry from RedoClickListener downloads the same URL again.
     */
    String downloadUrl;
    IAlixPay payService;
    /**
     * Set true by InstallDoneTask and false by InstallOkListener. DownloadThread reads it after
     * waking to choose between paying and ending the session.
     */
    boolean walletReady = false;
    /**
     * This is PayResultStore's lock, so waits and notifies here hand results between threads.
     * notify wakes only one waiting thread.
     */
    Object lock = PayResultStore.lock;
    /**
     * Shows the retry dialog. Download callbacks cancel or post it through handler, and a retry
     * re-arms it.
     */
    Runnable timeoutTask = new RedoDialogTask(this);
    /**
     * Registered by DownloadListener after a successful download, and unregistered by
     * InstallDoneTask or InstallOkListener.
     */
    BroadcastReceiver packageReceiver = new InstallWatchReceiver(this);
    private ServiceConnection serviceConnection = new PayServiceConnection(this);
    private SmsReader smsReader;
    /**
     * Set by InstallWalletDialogTask, then dismissed and cleared by InstallDoneTask.
     */
    Dialog installDialog;
    /**
     * True while a payViaService call is between its bind and its unbind.
     */
    private boolean bindInProgress = false;

    /**
     * Binds the wallet's IAlixPay service when none is held and blocks the calling thread on lock
     * until another thread calls notify. It then pays the session's orderInfo with callback
     * registered around the call.
     */
    final void payViaService(PayContext payContext) {
        Intent intent = new Intent("com.eg.android.AlipayGphone.IAlixPay");
        String payResult = null;
        // If an earlier call is still in progress, the stored pay result is loaded up front and
        // becomes the reported result should this attempt throw before pay returns.
        if (bindInProgress) {
            payResult = loadPayResult();
        }

        bindInProgress = true;

        // A failed bind (no wallet service) never connects, so it is not waited for.
        boolean bound = true;
        if (payService == null) {
            bound = activity.getApplicationContext().bindService(intent,
                    serviceConnection, Context.BIND_AUTO_CREATE);
        }

        try {
            synchronized (lock) {
                // The wait is skipped when a service is already held, or when the bind failed.
                if (payService == null && bound)
                    lock.wait();
            }
            // If payService is still null here, the resulting NullPointerException is caught and
            // logged, and payResult keeps its earlier value: null unless it was preloaded above.
            payService.registerCallback(callback);
            payResult = payService.pay(payContext.getState().orderInfo);
            payService.unregisterCallback(callback);
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            try {
                activity.getApplicationContext().unbindService(serviceConnection);
            } catch (Exception e) {
                Logger.log(e);
            }
            // Unbound, so the next payment binds again.
            payService = null;
            bindInProgress = false;
        }

        // The result, which may be null, is written to the session before it exits, whether or not
        // pay succeeded.
        payContext.getState().result = payResult;
        payContext.getState().exit();
    }

    /**
     * Binder callback that the service can use during pay to ask this process to start activities.
     */
    private IRemoteServiceCallback callback = new RemoteCallback(this);

    /**
     * Asks the caller wrapper that ReportQueue records for the current Binder calling pid to start
     * MiniWebActivity in this package with the extras. Any exception, including a missing wrapper,
     * falls back to starting the given intent here with the extras added and NEW_TASK set. Only
     * this fallback uses the intent's own target.
     */
    final void startWebActivity(Intent intent, Bundle extras) {
        com.alipay.android.app.CallbackWrapper wrapper;
        wrapper = ReportQueue.getInstance().getCaller(Binder.getCallingPid());
        try {
            wrapper.startActivity(this.activity.getPackageName(),
                    MiniWebActivity.class.getCanonicalName(),
                    Binder.getCallingPid(), extras);
        } catch (Exception e) {
            intent.putExtras(extras);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(intent);
        }
    }

    /**
     * Formats the PayResult singleton's status and memo through PayResultStore, with an empty
     * third field. Used wherever a flow ends without a result from pay.
     */
    static String loadPayResult() {
        PayResult payResult = com.alipay.android.app.PayResult.getInstance();
        return PayResultStore.formatResult(payResult.resultStatus, payResult.memo, "");
    }

}
