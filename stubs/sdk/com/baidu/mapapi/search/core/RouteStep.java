/*
 * Stand-in for the Baidu map SDK's RouteStep (com.baidu.mapapi.search.core): one step of a route,
 * where it begins (its entrance, the SDK's spelling "Entrace") and what to do there.
 */
package com.baidu.mapapi.search.core;

public class RouteStep {

    private final RouteNode entrance;
    private final String instructions;

    protected RouteStep(RouteNode entrance, String instructions) {
        this.entrance = entrance;
        this.instructions = instructions;
    }

    public RouteNode getEntrace() {
        return entrance;
    }

    public String getInstructions() {
        return instructions;
    }
}
