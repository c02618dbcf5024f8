package com.baidu.lbsapi.controller;

import com.baidu.pplatform.comapi.mapdata.MapDataEngine;

/**
 * Each getter passes its argument straight to the shared MapDataEngine instance and returns the
 * engine's string unchanged.
 */
public class PanoramaController
{
  private MapDataEngine mMapDataEngine = MapDataEngine.getInstance();

  public String getIndoorPanoramaRecommendInfo(String paramString)
  {
    return this.mMapDataEngine.getIndoorRecommendInfo(paramString);
  }

  public String getPanoramaByIIdWithJson(String paramString)
  {
    return this.mMapDataEngine.getPanoramaByIid(paramString);
  }

  public String getPanoramaDataWithJson(double paramDouble1, double paramDouble2)
  {
    return this.mMapDataEngine.getPanoramaByLocation(paramDouble1, paramDouble2);
  }

  /**
   * Overloads are chosen by argument type: doubles go to the location lookup and ints to the point
   * lookup.
   */
  public String getPanoramaDataWithJson(int paramInt1, int paramInt2)
  {
    return this.mMapDataEngine.getPanoramaByPoint(paramInt1, paramInt2);
  }

  public String getPanoramaDataWithJson(String paramString)
  {
    return this.mMapDataEngine.getPanoramaByPid(paramString);
  }
}
