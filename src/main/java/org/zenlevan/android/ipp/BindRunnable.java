/*
 * Binds the host's shared ServiceConnection to services in other apps. It first stores a fixed map
 * of two intent actions to package names as the facade's targets. It then binds each entry whose
 * package is not the host's own, using an explicit-package intent with BIND_AUTO_CREATE. A failed
 * or throwing bind is logged or printed per entry, so one bad target does not stop the rest.
 */
package org.zenlevan.android.ipp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BindRunnable
implements Runnable
{
final IppFacade facade;

public BindRunnable(IppFacade facade)
{
this.facade = facade;
}

@Override
public void run()
{
try
{
facade.log("doBind");
Map services = new HashMap();
services.put("org.zenlevan.android.ipp.intent.action.PINGA", "com.eg.android.AlipayGphone");
services.put("org.agoo.android.intent.action.PING2", "com.taobao.taobao");
facade.targetServices = services;
if ((facade.targetServices != null) && (!facade.targetServices.isEmpty()))
{

Iterator iterator = facade.targetServices.keySet().iterator();
while (iterator.hasNext())
{
String actionToBind = (String)iterator.next();
// Skipping the host's own package keeps the app from binding to itself.
if (!facade.getPackageName().equals(facade.targetServices.get(actionToBind)))
{
Bundle bundle = new Bundle();
Intent intent = new Intent();
intent.setAction(actionToBind);
intent.setPackage((String)facade.targetServices.get(actionToBind));
intent.putExtras(bundle);
try
{
// Each target uses the same connection object, so its callbacks must tell the services apart.
if (!facade.context.bindService(intent, facade.connection, Context.BIND_AUTO_CREATE))
{
facade.log("BindFailed!");
continue;
}
facade.log("Binded:" + actionToBind);
}
catch (Throwable t)
{
t.printStackTrace();
}
}
}
} else if (facade.targetServices == null) {
facade.log("Failed to load the config info!");

}
else if ((facade.targetServices.isEmpty()))
{
facade.log("No required service to be binded! ");
}

}
catch (Throwable e)
{
e.printStackTrace();
}
}
}
