/*
 * Shows menu rows made by ArrayResLoadUitls.load, taking each row's image and text from an Item. A
 * row's id is the Item's type rather than its position, so a click handler can tell entries apart
 * by the type from the resources.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelor.tjdsrmyy.R;

import java.util.ArrayList;

import zj.health.patient.BK;
import zj.health.patient.utils.ArrayResLoadUitls;

/**
 * The rows of a menu (ArrayResLoadUitls items): image and text; a row's id is its type.
 */
public class ListIemCategoryAdapter extends FactoryAdapter {

    public ListIemCategoryAdapter(Context context, ArrayList items) {
        super(context, items);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.list_item_category;
    }

    @Override
    protected ViewHolderFactory createFactory(View view) {
        // Views are looked up once per inflated row. The factory closes over them and rebinds them
        // for every item that row later shows.
        final ImageView image = BK.findById(view, R.id.category_image);
        final TextView text = BK.findById(view, R.id.category_text);
        return new ViewHolderFactory() {
            @Override
            public void bind(Object item) {
                image.setImageResource(((ArrayResLoadUitls.Item) item).image);
                text.setText(((ArrayResLoadUitls.Item) item).text);
            }
        };
    }

    @Override
    public long getItemId(int position) {
        // Replaces the position id, so onItemClick's id argument is the Item type. Any item that
        // is not an ArrayResLoadUitls.Item makes the cast throw.
        return ((ArrayResLoadUitls.Item) getItem(position)).type;
    }
}
