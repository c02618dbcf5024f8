/*
 * Shows a Baidu map centred on a place passed in the intent, with a hospital marker and popup, and
 * lets the user search four categories of nearby places. A category button clears the map, redraws
 * the hospital marker, and either creates HospitalperiheryFragment in the list container or
 * reloads it with the new category. Results arrive on the event bus as HospitalPeriheryEvent and
 * are drawn as markers carrying the category icon. A LocationEvent recentres the map on one place
 * and toggles the sliding layer that holds the list. The loading flag blocks a second search until
 * a result event arrives, and bus events are received only between onResume and onPause.
 */
package com.lanrelor.rubik.location;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.squareup.otto.Subscribe;
import com.lanrelor.rubik.location.event.HospitalPeriheryEvent;
import com.lanrelor.rubik.location.event.LocationEvent;
import com.lanrelor.rubik.location.model.HospitalLocationModel;
import com.lanrelor.rubik.location.model.ListItemHospitalPeriheryModel;
import com.lanrelor.rubik.location.utils.BaiduMapInit;
import com.pelvofen.utils.ViewUtils;
import com.pelvofen.widget.slidinglayer.SlidingLayer;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;
import zj.health.patient.utils.Toaster;

public class HospitalperiheryActivity extends BaseFragmentActivity implements View.OnClickListener {
    MapView mapView;

    SlidingLayer slidingLayer;

    ImageButton bankButton;

    ImageButton hotelButton;

    ImageButton medicineStoreButton;

    ImageButton stationButton;

    View trafficButton;
    View starButton;
    View lockButton;

    View rightButton;
    /**
     * Taken from mapView in onCreate; every overlay, info window and camera move goes through it.
     */
    BaiduMap baiduMap;


    /**
     * Copied from the intent's model; the lock button treats a zero latitude or longitude as no
     * position.
     */
    private double latitude;
    private double longitude;

    HospitalLocationModel locationModel;

    private String hospitalName;
    private String hospitalAddress;

    private HospitalperiheryFragment listFragment;

    /**
     * Set by searchCategory and cleared by dataChange, so at most one category search is
     * outstanding.
     */
    private boolean loading;
    private HeaderView header;

    /**
     * Indexed by category number minus one, with the same numbering searchCategory uses: 1
     * medicine store, 2 hotel, 3 bank, 4 station. An event of type 2 reads index 1, the hotel
     * icon.
     */
    private static int[] markerIcons = new int[4];
    static {
        markerIcons[0] = R.drawable.ico_baidu_medicine_store;
        markerIcons[1] = R.drawable.ico_baidu_hotel;
        markerIcons[2] = R.drawable.ico_baidu_bank;
        markerIcons[3] = R.drawable.ico_baidu_stations;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_hospital_perihery);
        // Restores any icepick-saved fields; the location fields below are always read from the
        // intent.
        Bundles.restoreInstanceState(this, savedInstanceState);
        // The place whose surroundings are shown (BaiduMapInit.showPeriphery sends it).
        locationModel = getIntent().getParcelableExtra("model");
        // The "model" extra must be present, since its fields are read immediately.
        hospitalName = locationModel.name;
        hospitalAddress = locationModel.address;
        latitude = locationModel.latitude;
        longitude = locationModel.longitude;
        header = new HeaderView(this).setTitle(R.string.hospital_perihery_title).setRightIcon(R.drawable.ico_right_more);
        mapView = BK.findById(this, R.id.mapview);
        slidingLayer = BK.findById(this, R.id.sliding_layer);
        bankButton = BK.findById(this, R.id.hospital_perihery_bank);
        hotelButton = BK.findById(this, R.id.hospital_perihery_hotel);
        medicineStoreButton = BK.findById(this, R.id.hospital_perihery_medicine_store);
        stationButton = BK.findById(this, R.id.hospital_perihery_station);
        trafficButton = BK.findById(this, R.id.location_traffic);
        starButton = BK.findById(this, R.id.location_star);
        lockButton = BK.findById(this, R.id.location_lock);
        rightButton = BK.findById(this, R.id.header_right_small);

        baiduMap = mapView.getMap();
        // The zoom is set before the map has loaded; showHospitalMarker later only moves the
        // centre.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16f));
        // showHospitalMarker runs both at the end of onCreate and again once the map reports it
        // has loaded.
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                showHospitalMarker();
            }
        });
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returns false, leaving marker clicks unconsumed.
                return false;
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSlidingLayer();
            }
        });

        // This activity handles seven views, and onClick tells them apart by id.
        trafficButton.setOnClickListener(this);
        starButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        bankButton.setOnClickListener(this);
        hotelButton.setOnClickListener(this);
        medicineStoreButton.setOnClickListener(this);
        stationButton.setOnClickListener(this);

        showHospitalMarker();
    }

    @Override
    public void onClick(View v) {
        // The traffic and satellite views are cast to CheckBox, so the layout must supply
        // CheckBoxes for those ids.
        if (v.getId() == R.id.location_traffic) {
            baiduMap.setTrafficEnabled(((CheckBox) v).isChecked());
        } else if (v.getId() == R.id.location_star) {
            if (((CheckBox) v).isChecked()) {
                baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
            } else {
                baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            }
        } else if (v.getId() == R.id.location_lock) {
            // Recentres on the hospital and redraws its marker, but only when both coordinates are
            // nonzero.
            if (latitude != 0 && longitude != 0) {
                showHospitalMarker();
            }
        } else {
            // All four category buttons are re-enabled, then the tapped one is disabled so it
            // cannot be repeated; this happens even when searchCategory refuses because a search
            // is still loading.
            bankButton.setEnabled(true);
            hotelButton.setEnabled(true);
            medicineStoreButton.setEnabled(true);
            stationButton.setEnabled(true);
            v.setEnabled(false);
            int viewId = v.getId();
            if (R.id.hospital_perihery_medicine_store == viewId) {
                searchCategory(1);

            } else if (R.id.hospital_perihery_hotel == viewId) {
                searchCategory(2);
            } else if (R.id.hospital_perihery_bank == viewId) {
                searchCategory(3);
            } else if (R.id.hospital_perihery_station == viewId) {
                searchCategory(4);
            }
        }

    }

    /**
     * Only one popup view is built per call; a title equal to BaiduMapInit.name is styled as the
     * hospital and hides the reminder line.
     */
    final void showMarkerPopup(LatLng position, String title) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_view, null, false);

        TextView textView = view.findViewById(R.id.textcache);
        TextView textRemind = view.findViewById(R.id.textremind);
        textView.setText(title);
        boolean isClinic;

        // BaiduMapInit.name must be non-null here, since equals is called on it.
        if (BaiduMapInit.name.equals(title)) {
            ViewUtils.setGone(textRemind, true);
            isClinic = true;
        } else {
            ViewUtils.setGone(textRemind, false);
            isClinic = false;
        }

        if (isClinic) {
            textView.setTextSize(16);
            textView.setTextColor(getResources().getColor(R.color.res_color_type_home_header));
        } else {
            textView.setTextSize(14);
            textView.setTextColor(Color.BLACK);
        }
        final boolean finalIsClinic = isClinic;
        // Only the hospital's own popup reacts to taps, by toggling the list layer.
        InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), position, -30, new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                if (finalIsClinic) {
                    toggleSlidingLayer();
                }
            }
        });
        baiduMap.showInfoWindow(infoWindow);
    }

    /**
     * Each call moves the camera to the stored coordinates and adds a new hospital marker and
     * popup; searchCategory relies on this to redraw them after clearing the map.
     */
    private void showHospitalMarker() {
        LatLng center = new LatLng(latitude, longitude);
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(center);
        baiduMap.animateMapStatus(update);

        LatLng latLng = new LatLng(latitude, longitude);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ico_baidu_hospital);
        OverlayOptions options = new MarkerOptions().position(latLng).title(BaiduMapInit.name)
                .icon(bitmap);
        baiduMap.addOverlay(options);
        showMarkerPopup(latLng, BaiduMapInit.name);

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Registering in onResume and unregistering in onPause means bus events posted while the
        // activity is paused are not delivered here.
        BusProvider.getInstance().register(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // mapView is destroyed before super and then nulled, which makes dataChange return early
        // if an event still arrives.
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    /**
     * The icon shared by the current category's markers; it is recycled when a newer result
     * replaces it.
     */
    private BitmapDescriptor currentMarkerIcon;

    @Subscribe
    public void dataChange(HospitalPeriheryEvent event) {
        // The map has been destroyed, so there is nothing to draw on.
        if (mapView == null) {
            return;
        }
        loading = false;
        if (event != null) {
            // A nonzero code is a failure. The error view is shown only when error is set and the
            // code is not 200: code 500 with error set shows it, while code 200 hides it.
            if (event.code != 0) {
                header.setLoading(false);
                if (event.error && event.code != 200) {
                    header.setErrorVisible(true);
                } else {
                    header.setErrorVisible(false);
                }
            } else {
                header.setLoading(false);
                // The previous descriptor is released before a new one is made for this result.
                if (currentMarkerIcon != null)
                    currentMarkerIcon.recycle();

                //No Error!
                this.selectedType = event.type;
                // event.type must be 1 to 4; any other value falls outside markerIcons and throws.
                currentMarkerIcon = BitmapDescriptorFactory.fromResource(markerIcons[event.type - 1]);

                List<ListItemHospitalPeriheryModel> list = event.items;
                // With no items, only the hospital marker remains on the map.
                if (list == null || list.isEmpty()) {
                    return;
                }
                int count = list.size();
                for (int i = 0; i < count; i++) {
                    ListItemHospitalPeriheryModel model = list.get(i);
                    LatLng latLng = new LatLng(model.latitude, model.longitude);
                    // Each result gets its own marker at z-index 9, draggable, titled with the
                    // place name.
                    OverlayOptions options = new MarkerOptions()
                            .position(latLng)
                            .icon(currentMarkerIcon)
                                    // 展示名字
                            .title(model.name)
                            .zIndex(9).draggable(true);
                    baiduMap.addOverlay(options);
                }
            }
        }
    }


    @Subscribe
    public void location(LocationEvent event) {
        // This toggles the layer rather than closing it, so it opens the layer if it is currently
        // closed.
        toggleSlidingLayer();
        LatLng latLng = new LatLng(event.latitude, event.longitude);
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
        baiduMap.animateMapStatus(update);
        showMarkerPopup(latLng, event.name);
    }


    /**
     * index uses the 1 to 4 category numbering. The first search creates the fragment with the
     * category and coordinates; later searches set its type and its "flag" request parameter, then
     * reload it.
     */
    private void searchCategory(int index) {
        if (loading) {
            Toaster.show(this, R.string.dialog_loading_text);
        } else {
            header.setLoading(true);
            // clear removes every overlay, including the hospital marker, which showHospitalMarker
            // then redraws.
            baiduMap.clear();
            loading = true;
            showHospitalMarker();
            if (listFragment == null) {
                listFragment = HospitalperiheryFragment.newInstance(index, longitude, latitude);
                getSupportFragmentManager().beginTransaction().replace(R.id.list_container, listFragment).commit();
            } else {
                listFragment.type = index;
                listFragment.getTask().request.addParam("flag", index);
                listFragment.reload();
            }

        }

    }

    public final void toggleSlidingLayer() {
        // Chooses open or close from the layer's opened field.
        if (!slidingLayer.opened) {
            slidingLayer.openLayer();
        } else {
            slidingLayer.closeLayer(true, false);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open layer first, and only leaves the activity when the layer is already
        // closed.
        if (keyCode == KeyEvent.KEYCODE_BACK && slidingLayer.opened) {
            slidingLayer.closeLayer(true, false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Category of the last successful result; 0 until the first one arrives.
     */
    int selectedType = 0;


}
