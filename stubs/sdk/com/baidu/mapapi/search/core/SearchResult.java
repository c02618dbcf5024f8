/*
 * Stand-in for the Baidu map SDK's SearchResult (com.baidu.mapapi.search.core), which no registry
 * serves: how a search ended.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    /**
     * The SDK's ERRORNO has many more codes, RESULT_NOT_FOUND among them.
     */
    public enum ERRORNO {
        NO_ERROR,
        NOT_SUPPORT_BUS,
        NOT_SUPPORT_BUS_2CITY,
        ST_EN_TOO_NEAR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
