/*
 * Binds to one named package. It finds the action mapped to that package in the facade's targets
 * and binds with the shared connection. If no action matches, it logs and gives up.
 */
package org.zenlevan.android.ipp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Iterator;

class ServiceBindTask
implements Runnable
{
String packageName;
final IppFacade facade;

public ServiceBindTask(IppFacade facade, String packageName)
{
this.facade = facade;
this.packageName = packageName;
}

@Override
public void run()
{
try
{
String actionToBind = null;
Iterator iterator = facade.targetServices.keySet().iterator();
// The scan does not stop at a match, so when two actions map to the same package the last one
// iterated is used.
while (iterator.hasNext())
{
String action = (String)iterator.next();
if (this.packageName.equals(facade.targetServices.get(action)))
{
actionToBind = action;
}
}
if ((actionToBind != null) && (actionToBind.length() > 0))
{
Bundle bundle = new Bundle();
Intent intent = new Intent();
intent.setAction(actionToBind);
intent.setPackage(this.packageName);
intent.putExtras(bundle);
try
{
if (!facade.context.bindService(intent, facade.connection, Context.BIND_AUTO_CREATE))
{
facade.log("BindFailed!");
}
else
{
facade.log("Binded:" + actionToBind);
}
}catch (Throwable t)
{
t.printStackTrace();
}
}
else
{
facade.log("Invalid actionToBind and abort Bind!");
}
}
catch (Throwable e)
{
e.printStackTrace();
}
}
}
