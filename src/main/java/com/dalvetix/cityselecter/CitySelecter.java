/*
 * Activity that lets the user pick a city and saves the choice before it closes. onCreate opens
 * the city database, loads the level-2 cities and a fixed hot-city list, then builds the views: a
 * hot-city grid inside the list header, an alphabetically sorted city list, a letter side bar and
 * a search box. The same-package listener classes read the package-visible fields and save the
 * chosen name under "city". The static filter method gives those classes a way into filterCities.
 * The database stays open until onDestroy.
 */
package com.dalvetix.cityselecter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvetix.cityselecter.adapter.CityListAdapter;
import com.dalvetix.cityselecter.db.CityDao;
import com.dalvetix.cityselecter.db.CityDatabase;
import com.dalvetix.cityselecter.model.City;
import com.dalvetix.cityselecter.model.CityModel;
import com.dalvetix.cityselecter.utils.CharacterParser;
import com.dalvetix.cityselecter.utils.ClearEditText;
import com.dalvetix.cityselecter.utils.PinyinComparator;
import com.dalvetix.cityselecter.widget.SideBar;
import com.dalravan.txl.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 城市选择器
 */
public class CitySelecter extends Activity {
    /**
     * Opened in onCreate ahead of initData and closed in onDestroy.
     */
    private CityDatabase cityDatabase;
    /**
     * GridView 热门城市ListView 全部城市SideBar 侧边栏
     */
    private GridView hotCityGrid;
    /**
     * Package-visible, like hotCities, cityAdapter and searchEdit, so the listener classes can
     * reach it.
     */
    ListView cityListView;
    private SideBar sideBar;
    private TextView letterDialog;
    private RelativeLayout locationLayout;
    List<City> hotCities;
    private ImageButton backButton;// 返回上一个界面按钮

    /**
     * Adapter 热门城市 全部城市
     */
    private HotCityAdapter hotCityAdapter;
    /**
     * Backs the full list, whose rows sit one position after the header row.
     */
    CityListAdapter cityAdapter;

    /**
     * ClearEditText 过滤条
     */
    ClearEditText searchEdit;

    /**
     * 城市集合列表 字母比较器
     */
    private List<City> cities;
    /**
     * Trimmed names of every level-2 city; filterCities uses them to tell an exact city name from
     * a partial search.
     */
    private List<String> cityNames;
    /**
     * All level-2 cities as CityModels in comparator order, shown unchanged when the search is
     * empty.
     */
    private List<CityModel> sortedCities;
    private List<City> filteredCities;
    private PinyinComparator cityComparator;

    /**
     * 汉字转换成拼音的类CharacterParser
     */
    private CharacterParser pinyinHelper;

    /**
     * Gives each city a sort letter from the first character of its pinyin, upper-cased, and
     * anything outside A to Z becomes "#"; for example, a pinyin of "wuhan" yields "W". It needs
     * pinyinHelper, which initViews sets before its first call.
     */
    private List<CityModel> toCityModels(List<City> cities){
    	List<CityModel> citymodels = new ArrayList<CityModel>();
    	for(int i = 0; i < cities.size(); i++){
    		CityModel model = new CityModel();
    		model.setName(cities.get(i).getName());
    		String sortstring = pinyinHelper.toPinyin(cities.get(i).getName()).substring(0, 1)
					.toUpperCase();
    		if (sortstring.matches("[A-Z]")) {
				model.setSortLetters(sortstring.toUpperCase());
			} else {
				model.setSortLetters("#");
			}
    		citymodels.add(model);
    	}
    	return citymodels;
    }
    
    private void initData() {
    	// Only level-2 cities fill the main list; their sub-areas are fetched only when
    	// filterCities gets an exact name.
    	cities = CityDao.queryByLevel(2);
    	filteredCities = new ArrayList<City>();
    	hotCities = new ArrayList<City>();
    	cityNames = new ArrayList<String>();
    	for(City city : cities){
    		cityNames.add(city.getName().trim());
    	}
        
    	// The hot cities are fixed here instead of queried, and the grid shows them in this order.
    	hotCities.add(new City(180, 13, "武汉"));
    	hotCities.add(new City(194, 13, "孝感"));
    	hotCities.add(new City(32, 1, "重庆"));
    	hotCities.add(new City(2, 1, "北京"));
    	hotCities.add(new City(25, 1, "上海"));
    	hotCities.add(new City(77, 6, "深圳"));
    	hotCities.add(new City(76, 6, "广州"));
    	hotCities.add(new City(197, 14, "长沙"));
    	hotCities.add(new City(343, 1, "天津"));
    }

    /**
     * 供同包的监听器调用的过滤入口
     */
    static void filter(CitySelecter selecter, String keyword) {
        selecter.filterCities(keyword);
    }

    /**
     * Rebuilds the list shown by cityAdapter for one of three cases. An empty keyword shows all of
     * sortedCities. A keyword that is not a full city name keeps the cities whose name contains it
     * or whose pinyin starts with it, so "wu" matches a city whose pinyin is "wuhan". An exact
     * city name replaces the list with that city's children from queryByParent, each given its own
     * sort letter.
     */
    private void filterCities(String keyword){
    	List<CityModel> citys = new ArrayList<CityModel>();
    	if (TextUtils.isEmpty(keyword)) {
    	    // This is sortedCities itself, not a copy, so the sort below reorders that shared list
    	    // in place.
    	    citys = sortedCities;
    	} else {
    		if(!cityNames.contains(keyword)){
    			citys.clear();
    			for (CityModel city : sortedCities) {
    			    // 名字中是否包含搜索的字符串
    			    String name = city.getName();
    			    if (name.indexOf(keyword.toString()) != -1 || pinyinHelper.toPinyin(name).startsWith(keyword.toString())) {
                        citys.add(city);
                    }
    			}
    		}else{
    			// 输入的是完整城市名时，列出该城市下属的地区
    			citys.clear();
    			for(int i = 0; i < cities.size(); i++){
    				if(cities.get(i).getName().equals(keyword)){
    					citys.addAll(toCityModels(CityDao.queryByParent(cities.get(i).getId())));
    				}
    			}
    		}
    	}
    	//按照a-z对集合进行排序
		Collections.sort(citys, cityComparator);
		cityAdapter.updateList(citys);
    }
    
    /**
     * pinyinHelper and cityComparator are set before sortedCities is built and sorted, and the
     * header is added before setAdapter.
     */
    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.back);
        backButton.setOnClickListener(new BackClickListener(this));
        locationLayout = (RelativeLayout)findViewById(R.id.iv_left);
        //获取热门城市GridView布局
        View head_view = View.inflate(this,R.layout.head_city_list, null);
        hotCityGrid = (GridView) head_view.findViewById(R.id.id_gv_remen);
        // The adapter gets hotCities, the same list that HotCityAdapter reads in getView.
        hotCityAdapter = new HotCityAdapter(this, this, hotCities);
        hotCityGrid.setAdapter(hotCityAdapter);
        hotCityGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        pinyinHelper = CharacterParser.getInstance();
        cityComparator = new PinyinComparator();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        letterDialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(letterDialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBarListener(this));
        // 初始化所有城市列表布局
        cityListView = (ListView) findViewById(R.id.country_lvcountry);
        // The header takes list position 0, which is why city clicks and side-bar jumps shift
        // positions by one.
        cityListView.addHeaderView(head_view);
        cityListView.setOnItemClickListener(new CityItemClickListener(this));
        // 把城市集合转化为CityModel集合
        sortedCities = toCityModels(cities);
        // 对所有城市名称按字母正序排序
        Collections.sort(sortedCities, cityComparator);
        // 初始化所有城市Adapter
        cityAdapter = new CityListAdapter(this, sortedCities);
        // 填充所有城市列表数据
        cityListView.setAdapter(cityAdapter);
        searchEdit = (ClearEditText) findViewById(R.id.filter_edit);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        // Tapping this layout closes the screen through SearchClickListener without running a
        // search.
        locationLayout.setOnClickListener(new SearchClickListener(this));
        hotCityGrid.setOnItemClickListener(new HotCityItemClickListener(this));
    }
    
    /**
     * 输入法，键盘隐藏
     */
    protected void hideKeyboard(IBinder token) {
        // A null token, as when the search field is not attached to a window, is ignored.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_city_selecter);
        // The database is opened before initData queries cities.
        cityDatabase = new CityDatabase(this);
        cityDatabase.open();
        initData();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cityDatabase.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
