/*
 * Collects an api name, params and a parser through chained calls, then starts an AppHttpRequest
 * whose answer comes back to this object's parse. The request is created in the constructor with
 * this as its callback. api and param write straight into it, so they must be called before
 * request().
 */
package zj.health.patient.ui;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpRequest;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

/**
 * A one-off request put together where it is made: api code, params and how to parse the answer;
 * the result reaches the target's onLoadFinish.
 */
public class RequestBuilder extends RequestCallBackAdapter {

    /** Builds the result from the answer. */
    public interface RequestParse {
        Object parse(JSONObject json);
    }

    /**
     * Must be set, by parse(key, type) or setParse, before the answer arrives, because
     * parse(JSONObject) calls it without a null check.
     */
    public RequestParse parser;

    private final AppHttpRequest request;

    public RequestBuilder(Activity activity) {
        // The activity doubles as the target that receives the result.
        this(activity, activity);
    }

    public RequestBuilder(Activity activity, Object target) {
        super(activity, target);
        request = new AppHttpRequest(activity, this);
    }

    public RequestBuilder api(String api) {
        request.apiName = api;
        return this;
    }

    public RequestBuilder param(String key, Object value) {
        request.addParam(key, value);
        return this;
    }

    /** The result is the model that the class's (JSONObject) constructor makes of the answer's key. */
    public RequestBuilder parse(final String key, final Class type) {
        parser = new RequestParse() {
            @Override
            public Object parse(JSONObject json) {
                try {
                    // The constructor is looked up again for each answer. optJSONObject gives null
                    // for a missing or non-object key, and that null is passed to the constructor
                    // as is.
                    return type.getConstructor(JSONObject.class).newInstance(json.optJSONObject(key));
                } catch (ReflectiveOperationException e) {
                    // Covers a missing or non-public constructor and one that throws
                    // (InvocationTargetException); all are rethrown unchecked on the callback's
                    // thread.
                    throw new IllegalArgumentException(type + " needs a public (JSONObject) constructor", e);
                }
            }
        };
        return this;
    }

    public RequestBuilder setParse(RequestParse parser) {
        this.parser = parser;
        return this;
    }

    public void request() {
        request.start();
    }

    @Override
    public Object parse(JSONObject json) {
        return parser.parse(json);
    }
}
