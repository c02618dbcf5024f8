/*
 * Loads the bundled medicine list from a raw text resource, one medicine per line, and returns it
 * sorted by pinyin initials. getList reads and parses the whole file on every call; nothing is
 * cached.
 */
package zj.health.patient.model;

import android.content.Context;

import com.lanrelor.tjdsrmyy.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A medicine of the list that ships with the app (res/raw/medicine, one a line: id, pinyin
 * initials, name).
 */
public class Medicine {

    public long id;

    public String name;

    /** The pinyin initials of the name, upper case: they order the list and group it by letter. */
    public String initials;

    public Medicine(long id, String initials, String name) {
        this.id = id;
        this.initials = initials;
        this.name = name;
    }

    /** Every medicine, in the order of their initials. */
    public static List<Medicine> getList(Context context) {
        List<Medicine> list = new ArrayList<Medicine>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.medicine), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // A limit of 3 keeps spaces inside the name. For example, the line "7 ASPL two
                // words" gives id 7, initials "ASPL" and name "two words". A line with fewer than
                // three fields throws ArrayIndexOutOfBoundsException, and a non-numeric id throws
                // NumberFormatException.
                String[] fields = line.split(" ", 3);
                list.add(new Medicine(Long.parseLong(fields[0]), fields[1], fields[2]));
            }
        } catch (IOException e) {
            // A read failure is rethrown unchecked, so callers never get a partial list.
            throw new IllegalStateException(e);
        }
        Collections.sort(list, new Comparator<Medicine>() {
            @Override
            public int compare(Medicine a, Medicine b) {
                // String.compareTo orders by char value, so lower-case initials would sort after
                // every upper-case one. Medicines with equal initials keep their file order,
                // because Collections.sort is stable.
                return a.initials.compareTo(b.initials);
            }
        });
        return list;
    }
}
