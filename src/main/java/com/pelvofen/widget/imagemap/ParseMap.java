/*
 * Builds a list of polygon areas from an XML resource by walking its pull-parser events and
 * turning each area start tag into a PolyArea, skipping all other tags. Parse and read errors
 * become an IllegalStateException naming the resource id, and the parser is closed whether or not
 * parsing succeeds.
 */
package com.pelvofen.widget.imagemap;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads an image map from an XML resource (res/xml):
 *
 * <pre>
 * &lt;map&gt;
 *     &lt;area id="1" name="头部" coords="120,10,200,10,200,80,120,80" /&gt;
 * &lt;/map&gt;
 * </pre>
 *
 * Each area is a polygon; coords lists its corners as x,y pairs in the coordinate space of the
 * image the map belongs to.
 */
public final class ParseMap {

    private ParseMap() {
    }

    /** The map's areas in document order. */
    public static ArrayList<PolyArea> parse(Context context, int xmlResId) {
        ArrayList<PolyArea> areas = new ArrayList<>();
        XmlResourceParser parser = context.getResources().getXml(xmlResId);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "area".equals(parser.getName())) {
                    areas.add(area(parser));
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Bad image map resource " + xmlResId, e);
        } finally {
            parser.close();
        }
        return areas;
    }

    private static PolyArea area(XmlResourceParser parser) {
        // The area must carry coords and id: a missing one or a non-numeric value throws, and
        // number errors are not wrapped. Numbers pair up in order, so the example's eight give xs
        // 120,200,200,120 and ys 10,10,80,80, and an odd last number is dropped, as 7 numbers give
        // 3 points.
        String[] numbers = parser.getAttributeValue(null, "coords").split(",");
        float[] xs = new float[numbers.length / 2];
        float[] ys = new float[numbers.length / 2];
        for (int i = 0; i < xs.length; i++) {
            xs[i] = Float.parseFloat(numbers[2 * i].trim());
            ys[i] = Float.parseFloat(numbers[2 * i + 1].trim());
        }
        long id = Long.parseLong(parser.getAttributeValue(null, "id").trim());
        return new PolyArea(id, parser.getAttributeValue(null, "name"), xs, ys);
    }
}
