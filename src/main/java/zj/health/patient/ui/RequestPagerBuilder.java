/*
 * Wraps an AppHttpPageRequest in the ListPagerRequestListener calls a PagedItemFragment drives.
 * load and request() go through reset(), loadNext starts the next page, and hasMore is true until
 * all pages are requested. Each page's JSON comes back to parse. parse either builds a list of
 * modelType objects from the listKey array or hands the JSON to a SimpleBoolDataParser.
 */
package zj.health.patient.ui;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpPageRequest;

import org.json.JSONObject;

import java.util.ArrayList;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.utils.ParseUtil;

/**
 * A paged request put together where it is made: api code, params, and either the list key and
 * model class of each page (the page's list reaches the target's onLoadFinish) or a parser that
 * fills the target's list itself (the target then hears Boolean.TRUE).
 */
public class RequestPagerBuilder extends RequestCallBackAdapter implements ListPagerRequestListener {

    private final AppHttpPageRequest request;

    private String listKey;

    private Class modelType;

    /**
     * When set, it takes precedence over listKey and modelType.
     */
    private SimpleBoolDataParser dataParser;

    public RequestPagerBuilder(Activity activity) {
        this(activity, activity);
    }

    public RequestPagerBuilder(Activity activity, Object target) {
        super(activity, target);
        request = new AppHttpPageRequest(activity, this);
    }

    public RequestPagerBuilder api(String api) {
        request.apiName = api;
        return this;
    }

    public RequestPagerBuilder param(String key, Object value) {
        request.addParam(key, value);
        return this;
    }

    /**
     * key names the answer's array, and type needs a public (JSONObject) constructor, because
     * ParseUtil builds one instance per element.
     */
    public RequestPagerBuilder parse(String key, Class type) {
        listKey = key;
        modelType = type;
        return this;
    }

    public RequestPagerBuilder setParser(SimpleBoolDataParser parser) {
        dataParser = parser;
        return this;
    }

    /** Asks for the first page. */
    public void request() {
        load();
    }

    @Override
    public void load() {
        request.reset();
    }

    @Override
    public void loadNext() {
        request.start();
    }

    @Override
    public boolean hasMore() {
        return !request.isAllPagesRequested();
    }

    @Override
    public Object parse(JSONObject json) {
        // The parser wins even when parse(key, type) was also called. Its results go into whatever
        // list it fills itself, and TRUE only tells the target that a page was handled.
        if (dataParser != null) {
            dataParser.parseData(json);
            return Boolean.TRUE;
        }
        // A fresh list is made for every page, so the fragment appends it to what it holds. A
        // missing array gives an empty list.
        return ParseUtil.parseList(new ArrayList(), json.optJSONArray(listKey), modelType);
    }
}
