/*
 * Shows a map centred on a destination read from the launching intent, follows the device's
 * position through a location client polling every 5000 ms, and plans a transit, driving or
 * walking route from the latest fix to that destination. A mode button sends an asynchronous
 * search. The matching result callback draws the first returned route, fills the list with a start
 * row, one row per step and an end row, and reveals the step controls. The previous and next
 * buttons, list clicks and route-node taps then move through the steps, sharing searchType,
 * routeIndex and stepIndex to find the current route and step. Compass readings set the heading of
 * the location marker, and the lifecycle methods start and stop both feeds.
 */
package com.lanrelor.rubik.location;

import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.location.adapter.ListItemMapLineBusAdapter;
import com.lanrelor.rubik.location.adapter.ListItemMapLineDriveAdapter;
import com.lanrelor.rubik.location.adapter.ListItemMapLineWalkAdapter;
import com.lanrelor.rubik.location.model.HospitalLocationModel;
import com.lanrelor.rubik.location.model.ListItemMapLineBusModel;
import com.lanrelor.rubik.location.model.ListItemMapLineDriveModel;
import com.lanrelor.rubik.location.model.ListItemMapLineWalkModel;
import com.lanrelor.rubik.location.utils.BaiduMapInit;
import com.pelvofen.utils.ViewUtils;
import com.pelvofen.widget.slidinglayer.SlidingLayer;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.utils.Toaster;

/**
 * Activity that owns every view, listener and piece of route state below. All callbacks work on
 * the same fields, so each route search result replaces the state left by the one before.
 */
@Instrumented
public class HospitalLocationActivity extends BaseActivity implements View.OnClickListener {

    MapView mapView;
    View stepLayout;

    View headerRightButton;
    SlidingLayer slidingLayer;
    Button preStepButton;
    Button nextStepButton;
    View trafficButton;
    View starButton;
    View lockButton;

    ListView routeList;
    TextView emptyView;
    ProgressBar loadingBar;

    ImageButton busButton;
    ImageButton driveButton;
    ImageButton walkButton;

    /**
     * Created on the first mode tap and reused after that, with routePlanListener registered once
     * at creation.
     */
    RoutePlanSearch routeSearch = null;

    ListItemMapLineBusAdapter busAdapter;
    ListItemMapLineDriveAdapter driveAdapter;
    ListItemMapLineWalkAdapter walkAdapter;
    HospitalLocationModel model;
    HeaderView header;

    private int type;
    String city;
    String hospitalName;
    double destLatitude;
    double destLongitude;
    double myLatitude;
    double myLongitude;

    /**
     * Raw lists of route lines from the latest successful result of each kind. Each stays null
     * until its first successful search and is read at routeIndex.
     */
    List transitRouteLines = null;
    List drivingRouteLines = null;
    List walkingRouteLines = null;
    /**
     * Selects which route list and adapter are current: 0 transit, 1 driving, 2 walking. Each new
     * search resets it to 0 until its result callback sets the real value.
     */
    int searchType = 0;
    /**
     * Index of the displayed route within the current list. It is reset to 0 before each search
     * and not changed anywhere else, so the first returned route is always the one drawn.
     */
    int routeIndex = 0;
    /**
     * Current step of the displayed route, with -1 meaning no step chosen since the last search. A
     * step index is one less than its list row because the list starts with a start row.
     */
    int stepIndex = -1;
    OverlayManager routeOverlay = null;

    /**
     * When true, the next location fix pans the map to it once, and the flag is cleared before the
     * pan.
     */
    boolean needMoveToLocation = false;
    /**
     * Set when a search is sent and cleared by whichever result callback runs. While it is set,
     * mode taps only change which button is disabled.
     */
    boolean searching = false;

    BaiduMap baiduMap;
    /**
     * Created on the first fix and kept so the sensor listener can set a direction on the same
     * builder and build fresh location data from it.
     */
    MyLocationData.Builder locationDataBuilder;
    MyLocationData myLocationData;
    private LocationClient locationClient;
    BitmapDescriptor directionIcon;
    private MyLocationConfiguration.LocationMode locationMode;
    private String lastCity;
    private SensorManager sensorManager;
    private Sensor compassSensor;

    /**
     * Receives the three kinds of route results. Each handler drops the result if the activity was
     * destroyed (mapView is null then), then clears the searching flag and the loading indicators.
     * On success it stores the route lines, sets searchType, draws route routeIndex with a custom
     * overlay and builds the step list.
     */
    OnGetRoutePlanResultListener routePlanListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
            if (mapView == null) {
                return;
            }
            searching = false;
            header.setLoading(false);
            ViewUtils.setGone(loadingBar, true);
            // A null result or any error code falls to the else branch and shows the no-data
            // message.
            if (walkingRouteResult != null && walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                if (walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                walkingRouteLines = walkingRouteResult.getRouteLines();
                searchType = 2;
                // Tapping a node of the drawn route shows that step's entrance point and
                // instruction. The overlay is installed as the map's marker-click listener so
                // those taps reach it.
                MyWalkingRouteOverlay overlay = new MyWalkingRouteOverlay(baiduMap) {
                    public boolean onRouteNodeClick(int index) {
                        showStepInfo((RouteLine) walkingRouteLines.get(routeIndex), index);
                        return true;
                    }
                };
                baiduMap.setOnMarkerClickListener(overlay);
                routeOverlay = overlay;
                overlay.setData((WalkingRouteLine) walkingRouteLines.get(routeIndex));
                overlay.addToMap();
                overlay.zoomToSpan();

                // List rows are a start row (model built with 1), one row per walking step, then
                // an end row (model built with 2). A 3-step route gives 5 rows, with the steps at
                // rows 1 to 3.
                List steps = ((WalkingRouteLine) walkingRouteLines.get(routeIndex)).getAllStep();
                List<ListItemMapLineWalkModel> items = new ArrayList<ListItemMapLineWalkModel>();
                items.add(new ListItemMapLineWalkModel(1));
                for (int i = 0; i < steps.size(); i++) {
                    items.add(new ListItemMapLineWalkModel((WalkingRouteLine.WalkingStep) steps.get(i)));
                }
                items.add(new ListItemMapLineWalkModel(2));
                walkAdapter = new ListItemMapLineWalkAdapter(HospitalLocationActivity.this, items);
                routeList.setAdapter(walkAdapter);
                showRouteView();

            } else {
                Toaster.show(getApplicationContext(), R.string.baidu_no_data);
            }

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
            if (mapView == null) {
                return;
            }

            searching = false;
            header.setLoading(false);
            ViewUtils.setGone(loadingBar, true);
            // A null result shows the no-data message. Among the error codes, only unsupported
            // transit, unsupported cross-city transit and a start too near the end show a message;
            // any other error leaves the map as the mode tap cleared it.
            if (transitRouteResult == null) {
                Toaster.show(getApplicationContext(), R.string.baidu_no_data);

            } else if (transitRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                if (transitRouteResult.error.compareTo(SearchResult.ERRORNO.NOT_SUPPORT_BUS) == 0) {
                    Toaster.show(getApplicationContext(), R.string.bus_not_support);

                } else if (transitRouteResult.error.compareTo(SearchResult.ERRORNO.NOT_SUPPORT_BUS_2CITY) == 0) {
                    Toaster.show(getApplicationContext(), R.string.bus_no_data);

                } else if (transitRouteResult.error.compareTo(SearchResult.ERRORNO.ST_EN_TOO_NEAR) == 0) {
                    Toaster.show(getApplicationContext(), R.string.bus_too_close);

                }

            } else if (transitRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                // searchType 0 sends later step navigation to transitRouteLines and busAdapter.
                transitRouteLines = transitRouteResult.getRouteLines();
                searchType = 0;
                MyTransitRouteOverlay overlay = new MyTransitRouteOverlay(baiduMap) {

                    public boolean onRouteNodeClick(int index) {
                        showStepInfo((RouteLine) transitRouteLines.get(routeIndex), index);
                        return true;
                    }
                };
                baiduMap.setOnMarkerClickListener(overlay);
                routeOverlay = overlay;
                overlay.setData((TransitRouteLine) transitRouteLines.get(routeIndex));
                overlay.addToMap();
                overlay.zoomToSpan();

                // Same row layout as the walking list: start row, one row per transit step, end
                // row.
                List steps = ((TransitRouteLine) transitRouteLines.get(routeIndex)).getAllStep();
                List<ListItemMapLineBusModel> items = new ArrayList<ListItemMapLineBusModel>();
                items.add(new ListItemMapLineBusModel(1));
                for (int i = 0; i < steps.size(); i++) {
                    items.add(new ListItemMapLineBusModel((TransitRouteLine.TransitStep) steps.get(i)));
                }
                items.add(new ListItemMapLineBusModel(2));
                busAdapter = new ListItemMapLineBusAdapter(HospitalLocationActivity.this, items);
                routeList.setAdapter(busAdapter);
                showRouteView();
            }

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
            if (mapView == null) {
                return;
            }

            searching = false;
            header.setLoading(false);
            ViewUtils.setGone(loadingBar, true);
            // Only a non-null NO_ERROR result is drawn. A null result or any error code shows the
            // no-data message.
            if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                Toaster.show(getApplicationContext(), R.string.baidu_no_data);

            } else if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                // searchType 1 sends later step navigation to drivingRouteLines and driveAdapter.
                drivingRouteLines = drivingRouteResult.getRouteLines();
                searchType = 1;
                MyDrivingRouteOverlay overlay = new MyDrivingRouteOverlay(baiduMap) {
                    @Override
                    public boolean onRouteNodeClick(int index) {
                        showStepInfo((RouteLine) drivingRouteLines.get(routeIndex), index);
                        return true;
                    }
                };
                baiduMap.setOnMarkerClickListener(overlay);
                routeOverlay = overlay;
                overlay.setData((DrivingRouteLine) drivingRouteLines.get(routeIndex));
                overlay.addToMap();
                overlay.zoomToSpan();

                List steps = ((DrivingRouteLine) drivingRouteLines.get(routeIndex)).getAllStep();
                List<ListItemMapLineDriveModel> items = new ArrayList<ListItemMapLineDriveModel>();
                items.add(new ListItemMapLineDriveModel(1));
                for (int i = 0; i < steps.size(); i++) {
                    items.add(new ListItemMapLineDriveModel((DrivingRouteLine.DrivingStep) steps.get(i)));
                }
                items.add(new ListItemMapLineDriveModel(2));
                driveAdapter = new ListItemMapLineDriveAdapter(HospitalLocationActivity.this, items);
                routeList.setAdapter(driveAdapter);
                showRouteView();
            }

        }

    };

    /**
     * Handles taps on the three mode buttons. The tapped button is disabled and the other two
     * enabled before the searching check, so a tap during a running search changes which mode
     * looks selected without sending a new search.
     */
    private View.OnClickListener navClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, HospitalLocationActivity.class);
            busButton.setEnabled(true);
            driveButton.setEnabled(true);
            walkButton.setEnabled(true);
            v.setEnabled(false);
            if (searching) {
                return;
            }

            // The start point is the latest fix stored by locationListener; before the first fix
            // both coordinates are still 0.
            PlanNode from = PlanNode.withLocation(new LatLng(myLatitude, myLongitude));
            PlanNode to = PlanNode.withLocation(new LatLng(destLatitude, destLongitude));
            if (routeSearch == null) {
                routeSearch = RoutePlanSearch.newInstance();
                routeSearch.setOnGetRoutePlanResultListener(HospitalLocationActivity.this.routePlanListener);
            }

            searching = true;
            header.setLoading(true);

            searching = true;
            // Clearing the map removes the previous route overlay and the destination marker, and
            // only the destination pop view is put back. The step controls and list stay hidden
            // until a result callback calls showRouteView.
            baiduMap.clear();
            showPopView(new LatLng(destLatitude, destLongitude), hospitalName);
            ViewUtils.setGone(stepLayout, true);
            ViewUtils.setInvisible(headerRightButton, true);
            ViewUtils.setGone(loadingBar, false);
            ViewUtils.setGone(routeList, true);
            ViewUtils.setGone(emptyView, false);
            // Reset before the request so navigation state from an earlier route cannot index into
            // the new one. With stepIndex at -1, the previous button does nothing until a step is
            // picked.
            searchType = 0;
            routeIndex = 0;
            stepIndex = -1;

            if (busButton.equals(v)) {
                // Transit planning is the only search that passes the city taken from the intent's
                // model.
                routeSearch.transitSearch(new TransitRoutePlanOption()
                        .from(from)
                        .city(city)
                        .to(to));

            } else if (driveButton.equals(v)) {
                routeSearch.drivingSearch(new DrivingRoutePlanOption()
                        .from(from)
                        .to(to));

            } else if (walkButton.equals(v)) {
                routeSearch.walkingSearch(new WalkingRoutePlanOption()
                        .from(from)
                        .to(to));

            }
        }
    };

    /**
     * Stores each fix as the start point for route searches and keeps myLocationData current. This
     * listener never pushes the data to the map; the sensor listener does that when it rebuilds
     * the data with a heading.
     */
    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null || mapView == null) {
                return;
            }
            myLatitude = bdLocation.getLatitude();
            myLongitude = bdLocation.getLongitude();
            // The first fix creates the builder and sets accuracy from the fix radius. Later fixes
            // set only latitude and longitude on that same builder.
            if (myLocationData == null) {
                locationDataBuilder = new MyLocationData.Builder();
                myLocationData = locationDataBuilder.latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude())
                        .accuracy(bdLocation.getRadius()).build();

            } else {
                myLocationData = locationDataBuilder.latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude()).build();

            }
            if (needMoveToLocation) {
                needMoveToLocation = false;
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(myLocationData.latitude, myLocationData.longitude)));

            }
        }
    };

    /**
     * values[0] of a TYPE_ORIENTATION event is the azimuth in degrees, applied as the marker
     * heading. Nothing is drawn until the first location fix has created myLocationData and its
     * builder.
     */
    private SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            float x = sensorEvent.values[0];
            if (myLocationData != null) {
                myLocationData = locationDataBuilder.direction(x).build();
                baiduMap.setMyLocationData(myLocationData);

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_hospital_navigation);
        // Restores fields that onSaveInstanceState stored through the same Bundles helper.
        Bundles.restoreInstanceState(this, savedInstanceState);

        // The launch intent must carry a parcelable "model" extra. Its type picks the destination
        // icon, its city is used for transit searches, and its coordinates are the end point of
        // every route.
        model = getIntent().getParcelableExtra("model");
        type = model.type;
        hospitalName = model.name;
        city = model.city;
        destLatitude = model.latitude;
        destLongitude = model.longitude;
        lastCity = city;

        header = new HeaderView(this);
        header.setTitle(R.string.hospital_navigation_title).setRightIcon(R.drawable.ico_right_more);

        busButton = findViewById(R.id.hospital_navigation_bus);
        driveButton = findViewById(R.id.hospital_navigation_driver);
        walkButton = findViewById(R.id.hospital_navigation_walk);
        mapView = findViewById(R.id.mapview);
        stepLayout = findViewById(R.id.lay_step);
        headerRightButton = (ImageButton) findViewById(R.id.header_right_small);
        slidingLayer = findViewById(R.id.sliding_layer);
        preStepButton = findViewById(R.id.pre_step);
        nextStepButton = findViewById(R.id.nex_step);
        trafficButton = findViewById(R.id.location_traffic);
        starButton = findViewById(R.id.location_star);
        lockButton = findViewById(R.id.location_lock);
        routeList = findViewById(android.R.id.list);
        emptyView = findViewById(android.R.id.empty);
        loadingBar = findViewById(R.id.pb_loading);
        emptyView.setText(R.string.baidu_map_search_no_data);

        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        // Zoom level 16 applies from the start; zoomToSpan later changes it to fit a drawn route.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Places the scale control at 30,30 pixels once the map reports that it has
                // loaded.
                mapView.setScaleControlPosition(new Point(30, 30));

            }
        });

        // The header's right button opens the step list, so it stays invisible until a route is
        // shown.
        ViewUtils.setInvisible(headerRightButton, true);
        headerRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HospitalLocationActivity.class);
                toggleSlidingLayer();
            }
        });

        preStepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HospitalLocationActivity.class);
                // With stepIndex at -1 no step has been chosen since the last search, so there is
                // nothing to step back from.
                if (stepIndex == -1) {
                    return;
                }

                // Closes an open step list first so the map and the newly shown step stay in view.
                if (slidingLayer.opened) {
                    slidingLayer.closeLayer(true, false);
                }

                RouteLine route = getCurrentRouteLine();
                // At step 0 the tap does nothing. Otherwise the previous step is highlighted in
                // the list and its entrance point is shown on the map.
                if (stepIndex > 0) {
                    stepIndex--;
                    setStepButton();
                    setRouteSelection(stepIndex, false);
                    showStepInfo(route, stepIndex);

                }
            }
        });

        nextStepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HospitalLocationActivity.class);
                if (slidingLayer.opened) {
                    slidingLayer.closeLayer(true, false);
                }
                RouteLine route = getCurrentRouteLine();
                // From -1 the first tap moves to step 0, and at the last step (size - 1) the tap
                // does nothing. With 4 steps the reachable indices are 0 to 3.
                if (stepIndex < route.getAllStep().size() - 1) {
                    stepIndex++;
                    setStepButton();
                    setRouteSelection(stepIndex, false);
                    showStepInfo(route, stepIndex);

                }
            }
        });

        routeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, HospitalLocationActivity.class);
                // position counts the leading start row. The start row picks the first step and
                // the end row the last; fromList true shifts the row back by one to its step.
                int row = Math.min(Math.max(position, 1), getCurrentRouteLine().getAllStep().size());
                // After the row is highlighted, stepIndex is synced to it and the toggle closes
                // the list that was open for the click, leaving the step's pop view on the map.
                setRouteSelection(row, true);
                stepIndex = row - 1;
                setStepButton();
                toggleSlidingLayer();
            }
        });

        // All three map controls share this activity's onClick, which tells them apart by id.
        trafficButton.setOnClickListener(this);
        starButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);

        // All three mode buttons share one listener, which tells them apart by identity.
        busButton.setOnClickListener(navClickListener);
        driveButton.setOnClickListener(navClickListener);
        walkButton.setOnClickListener(navClickListener);

        addDestinationMarker();

        // Location options: GPS on, full address, bd09ll coordinates for the map, and a new fix
        // every 5000 ms.
        locationClient = new LocationClient(getApplicationContext());
        directionIcon = BitmapDescriptorFactory.fromResource(R.drawable.ico_baidu_direction);
        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setOpenGps(true);
        locationOption.setAddrType("all");
        locationOption.setCoorType("bd09ll");
        locationOption.setScanSpan(5000);
        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        // The location layer uses NORMAL mode with direction enabled and the arrow icon, so the
        // heading set by the sensor listener is drawn with the marker.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, directionIcon));
        locationClient.setLocOption(locationOption);
        locationClient.registerLocationListener(locationListener);
        locationClient.start();

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Null when the device has no such sensor; onResume and onPause then skip registering and
        // unregistering.
        compassSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Pans to the destination, adds a marker, then shows the name pop view there. The icon follows
     * the model type: 0 hospital, 1 medicine store, 2 hotel, 3 bank, and any other value the
     * stations icon. Each call adds a new marker overlay.
     */
    private void addDestinationMarker() {
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(destLatitude, destLongitude));
        baiduMap.animateMapStatus(msu);
        LatLng point = new LatLng(destLatitude, destLongitude);

        BitmapDescriptor bitmap;
        switch (type) {
            case 0:
                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ico_baidu_hospital);
                break;
            case 1:
                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ico_baidu_medicine_store);
                break;
            case 2:
                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ico_baidu_hotel);
                break;
            case 3:
                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ico_baidu_bank);
                break;

            default:
                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ico_baidu_stations);
                break;

        }

        MarkerOptions option = new MarkerOptions().position(point).title(hospitalName).icon(bitmap);
        baiduMap.addOverlay(option);
        showPopView(point, hospitalName);

    }

    /**
     * Inflates a pop view holding the title and shows it as an info window at the given point with
     * a y offset of -30, after panning the map there. A title equal to BaiduMapInit.highlightTitle
     * is drawn at 16 in the header colour, and any other title at 14 in black. The remind text is
     * always hidden, and tapping the window hides it.
     */
    private void showPopView(LatLng latLng, String title) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_view, null, false);
        TextView textView = view.findViewById(R.id.textcache);
        TextView textRemind = view.findViewById(R.id.textremind);
        textView.setText(title);
        boolean needRemind = BaiduMapInit.highlightTitle.equals(title);
        ViewUtils.setGone(textRemind, true);
        if (needRemind) {
            textView.setTextSize(16);
            textView.setTextColor(getResources().getColor(R.color.res_color_type_home_header));
        } else {
            textView.setTextSize(14);
            textView.setTextColor(Color.BLACK);
        }
        InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), latLng, -30, new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                baiduMap.hideInfoWindow();

            }
        });
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
        baiduMap.animateMapStatus(msu);
        baiduMap.showInfoWindow(infoWindow);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the same fields that onCreate restores through Bundles.
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onPause() {
        // Stops location updates and the compass while the activity is paused. onResume starts
        // both again and registers the compass at game rate only when the sensor exists.
        ActivityInfo.pauseActivity(getClass().getName());
        mapView.onPause();
        locationClient.stop();
        super.onPause();
        if (compassSensor != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        mapView.onResume();
        locationClient.start();
        super.onResume();
        if (compassSensor != null) {
            sensorManager.registerListener(sensorListener, compassSensor, SensorManager.SENSOR_DELAY_GAME);
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        // Turns off the location layer before the map view is destroyed. Setting mapView to null
        // is the signal the route and location callbacks check, so results that arrive later are
        // ignored.
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, this);
        // The traffic and satellite controls are cast to CheckBox and follow their checked state.
        if (view.getId() == R.id.location_traffic) {
            baiduMap.setTrafficEnabled(((CheckBox) view).isChecked());

        } else if (view.getId() == R.id.location_star) {
            if (((CheckBox) view).isChecked()) {
                baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
            } else {
                baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            }

        } else if (myLatitude != 0 && myLongitude != 0) {
            addDestinationMarker();

        }
    }

    /**
     * Opens the sliding step list if it is closed, and otherwise closes it with the same arguments
     * the step buttons use.
     */
    public final void toggleSlidingLayer() {
        if (!slidingLayer.opened) {
            slidingLayer.openLayer();
        } else {
            slidingLayer.closeLayer(true, false);
        }
    }

    /**
     * Chooses the step button backgrounds from stepIndex and end, the last step index. At or
     * before step 0 the previous button gets bg_left_select, otherwise btn_left_selector; at or
     * past end the next button gets bg_right_select, otherwise btn_right_selector. With a single
     * step, end is 0, so step 0 takes the first branch for both buttons.
     */
    final void setStepButton() {
        int end = getCurrentRouteLine().getAllStep().size() - 1;
        if (stepIndex <= 0 && stepIndex >= end) {
            preStepButton.setBackgroundResource(R.drawable.bg_left_select);
            nextStepButton.setBackgroundResource(R.drawable.bg_right_select);
        } else if (stepIndex <= 0 && stepIndex < end) {
            preStepButton.setBackgroundResource(R.drawable.bg_left_select);
            nextStepButton.setBackgroundResource(R.drawable.btn_right_selector);
        } else if (stepIndex > 0 && stepIndex >= end) {
            preStepButton.setBackgroundResource(R.drawable.btn_left_selector);
            nextStepButton.setBackgroundResource(R.drawable.bg_right_select);
        } else {
            preStepButton.setBackgroundResource(R.drawable.btn_left_selector);
            nextStepButton.setBackgroundResource(R.drawable.btn_right_selector);
        }
    }

    /**
     * Takes a list row when fromList is true and a step index otherwise. It clears every row's
     * selected flag, marks one row, refreshes the adapter, shows the step's pop view and scrolls
     * the list to the row. For example, step 2 from the buttons selects row 3, and row 3 from the
     * list shows step 2.
     */
    final void setRouteSelection(int position, boolean fromList) {
        // The list has a leading start row, so list rows are one ahead of route steps.
        int item;
        if (fromList) {
            item = position;
            position--;
        } else {
            item = position + 1;
        }
        // searchType picks the adapter and route list; the final else covers walking (2).
        if (searchType == 0) {
            for (int i = 0; i < busAdapter.getCount(); i++) {
                ((ListItemMapLineBusModel) busAdapter.getItem(i)).selected = false;
            }
            ((ListItemMapLineBusModel) busAdapter.getItem(item)).selected = true;
            busAdapter.notifyDataSetChanged();
            showStepInfo((RouteLine) transitRouteLines.get(routeIndex), position);

        } else if (searchType == 1) {
            for (int i = 0; i < driveAdapter.getCount(); i++) {
                ((ListItemMapLineDriveModel) driveAdapter.getItem(i)).selected = false;
            }
            ((ListItemMapLineDriveModel) driveAdapter.getItem(item)).selected = true;
            driveAdapter.notifyDataSetChanged();
            showStepInfo((RouteLine) drivingRouteLines.get(routeIndex), position);

        } else {
            for (int i = 0; i < walkAdapter.getCount(); i++) {
                ((ListItemMapLineWalkModel) walkAdapter.getItem(i)).selected = false;
            }
            ((ListItemMapLineWalkModel) walkAdapter.getItem(item)).selected = true;
            walkAdapter.notifyDataSetChanged();
            showStepInfo((RouteLine) walkingRouteLines.get(routeIndex), position);

        }
        routeList.setSelection(item);
    }

    /**
     * Swaps the searching layout for the route layout: step controls and header button shown,
     * loading and empty views hidden, list shown. The button backgrounds match stepIndex -1, with
     * previous marked as at the start and next left active.
     */
    final void showRouteView() {
        ViewUtils.setGone(stepLayout, false);
        ViewUtils.setInvisible(headerRightButton, false);
        ViewUtils.setGone(loadingBar, true);
        ViewUtils.setGone(routeList, false);
        ViewUtils.setGone(emptyView, true);
        preStepButton.setBackgroundResource(R.drawable.bg_left_select);
        nextStepButton.setBackgroundResource(R.drawable.btn_right_selector);
    }

    /**
     * Reads the list named by searchType at routeIndex. Until a successful result of that kind
     * arrives, that list is null.
     */
    final RouteLine getCurrentRouteLine() {
        if (searchType == 0) {
            return (RouteLine) transitRouteLines.get(routeIndex);

        } else if (searchType == 1) {
            return (RouteLine) drivingRouteLines.get(routeIndex);

        } else {
            return (RouteLine) walkingRouteLines.get(routeIndex);
        }
    }

    /**
     * Accepts a step of any of the three kinds and shows its entrance location and instruction
     * text in a pop view centred on that point. position must be a step index, not a list row.
     */
    private void showStepInfo(RouteLine route, int position) {
        LatLng pt = null;
        String info = null;
        Object step = route.getAllStep().get(position);
        if (step instanceof DrivingRouteLine.DrivingStep) {
            pt = ((DrivingRouteLine.DrivingStep) step).getEntrace().getLocation();
            info = ((DrivingRouteLine.DrivingStep) step).getInstructions();
        } else if (step instanceof WalkingRouteLine.WalkingStep) {
            pt = ((WalkingRouteLine.WalkingStep) step).getEntrace().getLocation();
            info = ((WalkingRouteLine.WalkingStep) step).getInstructions();

        } else if (step instanceof TransitRouteLine.TransitStep) {
            pt = ((TransitRouteLine.TransitStep) step).getEntrace().getLocation();
            info = ((TransitRouteLine.TransitStep) step).getInstructions();
        }
        showPopView(pt, info);

    }

    /**
     * Driving route overlay whose start and end markers use icon_st and icon_en instead of the
     * overlay's own.
     */
    class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
        }
    }

    /**
     * Transit route overlay with the same icon_st and icon_en start and end markers as the driving
     * one.
     */
    class MyTransitRouteOverlay extends TransitRouteOverlay {

        public MyTransitRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
        }
    }

    /**
     * Walking route overlay with the same icon_st and icon_en start and end markers as the other
     * two.
     */
    class MyWalkingRouteOverlay extends WalkingRouteOverlay {

        public MyWalkingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
        }
    }
}
