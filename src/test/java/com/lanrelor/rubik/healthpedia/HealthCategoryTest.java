/*
 * Checks the encyclopedia menu: each of its six rows starts the matching screen.
 * AppConfig.browseByLetter is a static switch that routes the disease and medicine rows to their
 * letter screens. Menus are built without the backend, since only the started Intent is inspected.
 */
package com.lanrelor.rubik.healthpedia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.disease.DiseaseMainActivity;
import com.lanrelor.rubik.disease.activity.byletter.DiseaseLetterActivity;
import com.lanrelor.rubik.healthpedia.assay.AssayCategoryActivity;
import com.lanrelor.rubik.healthpedia.fristaid.FristAidFristListActivity;
import com.lanrelor.rubik.healthpedia.tools.ToolListActivity;
import com.lanrelor.rubik.healthpedia.vaccine.VaccineActivity;
import com.lanrelor.rubik.medicine.MedicineMainListActivity;
import com.lanrelor.rubik.medicine.activity.byletter.MedicineLetterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HealthCategoryTest {

    @After
    public void tearDown() {
        // browseByLetter is static, so it is reset after every test to keep it from changing later
        // tests.
        AppConfig.browseByLetter = false;
    }

    private static String opened(HealthCategoryActivity menu, int row) {
        ListView list = menu.findViewById(R.id.list_view);
        // The click passes the adapter's own item id, so a listener that reads the id sees the
        // value the menu would.
        list.performItemClick(null, row, list.getAdapter().getItemId(row));
        return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachCategoryOpensItsScreen() {
        HealthCategoryActivity menu = Robolectric.setupActivity(HealthCategoryActivity.class);
        ListView list = menu.findViewById(R.id.list_view);
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("急救常识", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.category_text))
                .getText().toString());
        // Row order of the menu, from row 0 to row 5.
        Class[] screens = {DiseaseMainActivity.class, MedicineMainListActivity.class, FristAidFristListActivity.class,
                AssayCategoryActivity.class, ToolListActivity.class, VaccineActivity.class};
        for (int row = 0; row < screens.length; row++) {
            assertEquals(screens[row].getName(), opened(menu, row));
        }
    }

    @Test
    public void theLetterSettingBrowsesDiseasesAndMedicinesByLetter() {
        // The flag is set before the menu is created.
        AppConfig.browseByLetter = true;
        HealthCategoryActivity menu = Robolectric.setupActivity(HealthCategoryActivity.class);
        assertEquals(DiseaseLetterActivity.class.getName(), opened(menu, 0));
        assertEquals(MedicineLetterActivity.class.getName(), opened(menu, 1));
    }
}
