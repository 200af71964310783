/*
 * Shows a bottom popup with province and city wheels, filled from the province_data.xml asset, and
 * writes the chosen pair into the TextView it is shown from. The constructor runs init, which
 * inflates the layout, finds the views, attaches the listeners and then parses the XML to fill the
 * wheels. Lookups go by name: provinces lists the provinces in file order, cityMap maps a province
 * name to its city names, and areaMap maps a city name to its district names. Wheel changes
 * cascade downward through onChanged, and selectedProvince and selectedCity follow the wheels, so
 * submit reads them directly.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.control.wheel.WheelView;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class AddressPicker extends PopupWindow implements OnWheelChangedListener, View.OnClickListener {

    /**
     * Province names in the order parseXml met them; index i of the province wheel is
     * provinces[i].
     */
    protected String[] provinces; // 所有省
    /**
     * Maps a province name to its city names in file order; the city wheel's index selects from
     * this array.
     */
    protected Map<String, String[]> cityMap = new HashMap<String, String[]>(); // 所有市
    /**
     * Maps a city name to its district names; a city name seen again under another province
     * replaces the earlier entry.
     */
    protected Map<String, String[]> areaMap = new HashMap<String, String[]>(); // 所有区
    protected Map<String, String> codeMap = new HashMap<String, String>(); // 区/县对应的邮编

    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView areaWheel;

    /**
     * Name under the province wheel, set by updateCities.
     */
    protected String selectedProvince;
    /**
     * Name under the city wheel, set by updateAreas; submit writes "province city" from these two
     * fields.
     */
    protected String selectedCity;

    private Context context;
    private View view;
    private Button submitButton;
    private Button cancelButton;
    private ViewFlipper flipper;
    private Handler callback;
    private TextView targetView;

    public AddressPicker(Activity context) {
        init(context);
    }

    @SuppressLint("InflateParams")
    public void init(Activity context) {

        this.context = context;

        // 获取LayoutInflater实例
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.control_select_address, null);

        // The content sits in a ViewFlipper holding this single view; flipping starts in
        // showAtLocation.
        flipper = new ViewFlipper(context);
        flipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The views must be found before bindListeners uses them, and both must run before
        // setupWheels fills the wheels.
        bindViews();
        bindListeners();

        flipper.addView(view);
        // 100 * 60 * 1000 ms is 6,000,000 ms, which is 100 minutes between flips.
        flipper.setFlipInterval(100 * 60 * 1000);

        // 设置View
        setContentView(flipper);
        // 设置宽度和高度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置焦点可点击
        setFocusable(true);

        // A ColorDrawable of 0 is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));

        update();

        // Runs last, after the popup is built: the XML is parsed and the wheels get their data
        // only here.
        setupWheels();
    }

    private void bindViews() {
        provinceWheel = (WheelView) view.findViewById(R.id.province);
        cityWheel = (WheelView) view.findViewById(R.id.city);
        areaWheel = (WheelView) view.findViewById(R.id.area);
        // The district wheel is hidden, but updateAreas still fills it; only province and city are
        // submitted.
        areaWheel.setVisibility(View.GONE);

        submitButton = (Button) view.findViewById(R.id.submit);
        cancelButton = (Button) view.findViewById(R.id.cancel);
    }

    private void bindListeners() {
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        areaWheel.addChangingListener(this);

        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Parses first so that provinces exists before the adapter is made. updateCities seeds the
     * city and district wheels from the province wheel's current item, and it already ends with
     * updateAreas, so districts are filled twice.
     */
    private void setupWheels() {

        parseXml();
        provinceWheel.setAdapter(new ArrayWheelAdapter(context, provinces));
        // Each wheel shows 7 rows at once.
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        areaWheel.setVisibleItems(7);

        updateCities();
        updateAreas();
    }

    /**
     * Updates the city wheel
     */
    private void updateCities() {

        // For example, moving the wheel to index 2 makes selectedProvince the third province name
        // that was parsed.
        int currentIndex = provinceWheel.getCurrentItem();
        selectedProvince = provinces[currentIndex];

        String[] cities = cityMap.get(selectedProvince);
        // A province without a city entry shows one blank row instead of an empty wheel.
        if(cities == null) cities = new String[]{""};

        cityWheel.setAdapter(new ArrayWheelAdapter(context, cities));
        // Resets to the first city before updateAreas, which reads the city wheel's current item.
        cityWheel.setCurrentItem(0);
        updateAreas();
    }

    /**
     * Updates the area wheel
     */
    private void updateAreas() {

        int pCurrent = cityWheel.getCurrentItem();
        // Takes the city name from cityMap at the city wheel's index, not from the adapter.
        selectedCity = cityMap.get(selectedProvince)[pCurrent];

        String[] areas = areaMap.get(selectedCity);
        // A city without a district entry gets one blank row.
        if(areas == null) areas = new String[]{""};

        areaWheel.setAdapter(new ArrayWheelAdapter(context, areas));
        areaWheel.setCurrentItem(0);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The anchor must be a TextView: otherwise the cast throws ClassCastException. Submit
        // writes into this view.
        targetView = (TextView)parent;
        flipper.startFlipping();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // For province P and city C, submit writes "P C" into the anchor and then falls
            // through into the cancel branch.
            case R.id.submit:{
                if(targetView != null) {
                    targetView.setText(selectedProvince + " " + selectedCity);
                }
            }//FALL THOROUGH
            case R.id.cancel:{
                // Both buttons end here. The popup closes, and a Handler callback, when set,
                // receives an empty message with what 0.
                dismiss();
                if(callback != null) {
                    callback.sendEmptyMessage(0);
                }
            } break;
            default:break;
        }
    }

    /**
     * 解析省市区的XML数据
     */
    protected void parseXml() {
        // Parses with SAX through AreaXmlHandler, then flattens its province, city and district
        // models into name arrays keyed by name. Any Throwable is caught and printed, so a failure
        // leaves the maps holding whatever was filled before it.
        AssetManager asset = context.getAssets();
        InputStream input;
        try {
            input = asset.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            AreaXmlHandler handler = new AreaXmlHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            List<ProvinceModel> provinceList = handler.getProvinceList();
            // 初始化默认选中的省、市
            if (provinceList != null && !provinceList.isEmpty()) {
                // Presets the first province and city; updateCities and updateAreas later
                // overwrite both from the wheels.
                selectedProvince = provinceList.get(0).getName();
                List<CityModel> cityList = provinceList.get(0).getCityList();
                if (cityList != null && !cityList.isEmpty()) {
                    selectedCity = cityList.get(0).getName();
                    List<DistrictModel> districtList = cityList.get(0).getDistrictList();
                }
            }

            provinces = new String[provinceList.size()];
            for (int i=0; i< provinceList.size(); i++) {// 遍历所有省的数据
                provinces[i] = provinceList.get(i).getName();
                List<CityModel> cityList = provinceList.get(i).getCityList();
                String[] cityNames = new String[cityList.size()];
                for (int j=0; j< cityList.size(); j++) {// 遍历省下面的所有市的数据
                    cityNames[j] = cityList.get(j).getName();
                    List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                    String[] distrinctNameArray = new String[districtList.size()];
                    DistrictModel[] districtArray = new DistrictModel[districtList.size()];
                    for (int k=0; k<districtList.size(); k++) {// 遍历市下面的所有区/县的数据
                        // Each district's zip code goes into codeMap under the district name; a
                        // repeated district name keeps the last zip code.
                        DistrictModel districtModel = new DistrictModel(districtList.get(k).getName(), districtList.get(k).getZipcode());
                        // 区/县对应的邮编
                        codeMap.put(districtList.get(k).getName(), districtList.get(k).getZipcode());
                        districtArray[k] = districtModel;
                        distrinctNameArray[k] = districtModel.getName();
                    }
                    // Keyed by city name alone.
                    areaMap.put(cityNames[j], distrinctNameArray);// 市-区/县的数据
                }
                // The key is the province name, and the value holds the city names in file order.
                cityMap.put(provinceList.get(i).getName(), cityNames);// 省-市的数据
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Only province and city changes cascade. A province change rebuilds both cities and
        // districts, a city change rebuilds districts, and a district change does nothing.
        if (wheel == provinceWheel) {
            updateCities();
        } else if (wheel == cityWheel) {
            updateAreas();
        } else if (wheel == areaWheel) {
        }
    }
}
