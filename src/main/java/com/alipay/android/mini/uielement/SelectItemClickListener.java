/*
 * Item-click handler for a select button: stores the value at the clicked position as the
 * selection, then dispatches the element's action with the element as the source.
 */
package com.alipay.android.mini.uielement;

import android.view.View;
import android.widget.AdapterView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;

@Instrumented
class SelectItemClickListener implements AdapterView.OnItemClickListener {
    final SelectButtonElement owner;
    SelectItemClickListener(SelectButtonElement owner) {
        this.owner = owner;
    }
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        CrashTrail.getInstance().onItemClickEnter(view, position, SelectItemClickListener.class);
        // Set before dispatching so anything reading toJson during the event sees the new choice;
        // position indexes values, which lines up with the adapter's labels.
        owner.selectedValue = (String) owner.values.get(position);
        event.ElementValues[] values = event.ElementValues.fromAction(owner.action);
        owner.dispatchEvent(owner, values);
    }
}
