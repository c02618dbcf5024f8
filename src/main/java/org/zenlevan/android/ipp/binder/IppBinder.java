/*
 * Binder handed to clients of IppService. invoke logs the JSON string it receives, parses it and
 * reads its from field. Malformed JSON is printed and ignored.
 */
package org.zenlevan.android.ipp.binder;

import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;
import org.zenlevan.android.ipp.binder.aidl.IppInterface;

@Instrumented
class IppBinder extends IppInterface.Stub
{

  final IppService service;

  IppBinder(IppService service)
  {
    this.service = service;
  }

  @Override
  public final void invoke(String args)
  {
    // Logging happens before any check, so every call is recorded when debug is on.
    this.service.log("invoke() enter...json=" + args);
    try
    {
      // An empty call, or one not coming from "agoo", returns at once
      if ((args == null) || (args.length() <= 0))
      {
        return;
      }

      JSONObject jsonObject = JSONObjectInstrumentation.init(args);
      String source = jsonObject.optString("from");
      this.service.log("invoke()from:" + source);
      if ((source == null) || (!source.equals("agoo")))
      {
        return;
      }

    }
    catch (JSONException e)
    {
      e.printStackTrace();
      return;
    }
  }
}
