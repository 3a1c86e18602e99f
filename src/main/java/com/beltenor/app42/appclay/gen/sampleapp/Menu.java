/*
 * Builds the app's home menu from the app's index JSON, shows it as a grid or a list of icons, and
 * opens the matching screen when an item is tapped. onCreate sets up the layout, ads and header,
 * shows a blocking progress dialog and asks Utils to load the dashboard icon URLs.
 * onMenuIconsFetched then fills two parallel vectors of labels and icon URLs through the parse
 * methods and binds them to an adapter. Clicks are resolved by position for lists and custom pages
 * and by label for every other entry, so the order in which parseJsonMenu appends entries must
 * stay in step with the counter customMenuSize.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.R;
import com.inmobi.androidsdk.IMAdView;
import com.beltenor.app42.appclay.gen.sampleapp.cart.CartCategoryList;
import com.beltenor.app42.appclay.gen.sampleapp.cart.CartCotext;
import com.beltenor.app42.appclay.gen.sampleapp.feeds.FeedData;
import com.beltenor.app42.appclay.gen.sampleapp.feeds.PoadCastActivty;
import com.beltenor.app42.appclay.gen.sampleapp.feeds.RssChannelActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the grid's click listener only in onMenuIconsFetched, so clicks arrive only
 * after the menu vectors are built.
 */
public class Menu extends Activity implements AdapterView.OnItemClickListener {

  /**
   * Labels shown in the grid. Index i here matches index i in vctr_Custom_Url and the adapter
   * position, so every step that adds to one vector must add to the other.
   */
  private Vector<String> vctr_Menu_Text;
  private Vector<String> vctr_Custom_Url;
  private GlobalVar globalVar;
  private JSONObject jsonObj;
  private GridView gridMenu;
  /**
   * Index into feedList or poadCastList. isFeedClicked or isPoadClicked writes it as a side
   * effect, and onItemClick reads it right after; it is -1 until a match.
   */
  private int feedClickPos=-1;
  private ArrayList<FeedData> feedList;
  private ArrayList<FeedData> poadCastList;
  /**
   * Label of the form entry, compared with the clicked text in onItemClick. For an unknown form
   * type it is set to "empty", which the "custom" label added in that case never equals.
   */
  private String form_label="";
  /**
   * Starts at -1 and goes up once for each entry that comes before the custom pages, so it ends as
   * the position of the last such entry. Custom page k then sits at position customMenuSize+1+k.
   * Contact Us and Credits are added after the pages and do not change it.
   */
  private int customMenuSize=-1;
  private JSONArray jsonParentArray;
  private boolean isSearchEnabled=false;
  private boolean isThumbnailList=false;
  /**
   * Titles of custom pages, parallel to custome_Contents and in the same order as the pages appear
   * in the menu.
   */
  private Vector<String> vctr_Custom_Txt;
  private Vector<String> custome_Contents;
  /**
   * Name of the last kept catalogue. It stays empty when no catalogue is kept, so the shopping
   * branch in onItemClick then matches only an empty label.
   */
  private String myShopping="";
  private int gird_width;
  private HashMap<String, String> iconMap;
  private ProgressDialog progressDialog;
  private TreeMap<String, String> treeMap;
  /**
   * Names and ids of enabled lists, in id order. They are the first menu entries, which lets
   * isListCliked identify them by position alone.
   */
  private ArrayList<String> arrParentList;
  private ArrayList<String> arrParentIds;
  private String dummyPoadUrl="http://feeds2.feedburner.com/podcast411a";
  private String PoadName="Dummypod";
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTheme(AppContext.appThemeStyle);
    // The layout chosen here must match the adapter chosen in onMenuIconsFetched; both are keyed
    // on AppContext.isListMenu.
    if(AppContext.isListMenu)setContentView(R.layout.grid_list_menu);
    else setContentView(R.layout.grid_menu);
    if(AppContext.isBackground){
    	LinearLayout mainParent=(LinearLayout)findViewById(R.id.main_parent);
    	mainParent.setBackgroundDrawable(AppContext.drawableBackground);
    }
    buildAdView();
    globalVar = (GlobalVar)getApplicationContext();
    jsonObj=globalVar.getIndexJsonDataOfApp();
    TextView header=(TextView)findViewById(R.id.page_header);
    AppContext.setHeaderTheme(header,Utils.getJsonString(jsonObj, "displayName"));
    gridMenu=buildGridView();
    progressDialog=new ProgressDialog(this);
    showProgressDialog();
    // The menu is built only once the icon URLs are handed to onMenuIconsFetched, because every
    // parse step looks up iconMap.
    Utils.loadDeshboardIcons(this,new Config().getBaseURL()+"deliver/dashboardJSON?name="+AppContext.appName);
    
  }
  
  /**
   * Non-cancelable, so the back key cannot close it; only onMenuIconsFetched, onError or onStop
   * dismiss it.
   */
  private void showProgressDialog(){
	  progressDialog.setMessage("Please wait.......");
	  progressDialog.show();
	  progressDialog.setCancelable(false);
  }
  
  public void onBackClicked(View v){
	  finish();
  }
  
  
  
  /**
   * With a positive refresh time, exactly one ad container is kept: InMobi when vserve is
   * disabled, vserve otherwise, and the other is set to GONE. With zero or less, the whole ad
   * layout is hidden.
   */
  private void buildAdView(){
	  if(Utils.refreshTime>0){
			FrameLayout vserverAd=(FrameLayout)findViewById(R.id.vserver_banner);
			IMAdView inMobiAd=(IMAdView) findViewById(R.id.imAdview);
			if(!AppContext.vserveEnable){
				vserverAd.setVisibility(View.GONE);
				AdService.showInMobiAds(inMobiAd, R.drawable.defaultad3);
			}else{
				inMobiAd.setVisibility(View.GONE);
				AdService.showVserveAds(vserverAd,this, R.drawable.defaultad3);
			}		
		}else{
			LinearLayout linHeader = (LinearLayout)findViewById(R.id.add_layout);
			linHeader.setVisibility(View.GONE);
		}
	}
  
	 /**
	  * Fills the menu in a fixed order: the built-in sections from Constants in index order, then
	  * the form, catalogues, feeds, podcasts, custom pages, Contact Us and the optional Credits. A
	  * JSONException, such as a missing keep flag, skips every later step, including Contact Us.
	  */
	 private void parseJsonMenu(){
		 try{
			 JSONObject jsonObjectForAppMenu=jsonObj.getJSONObject("appMenu");
			 vctr_Menu_Text=new Vector<String>(); 
			 vctr_Custom_Url=new Vector<String>();
			 for(int i=0;i<Constants.ARR_MENU.length;i++){
				if(jsonObjectForAppMenu.getBoolean(Constants.KEEP_MENU_TXT[i])){
					// Index 0 expands into one entry per enabled list, and index 2 into the Videos
					// and Audios entries. Every other index adds one entry whose icon comes from
					// getIconUrl(i).
					boolean isSingleEntry=(i!=2)&(i!=0);
					if(isSingleEntry){
						vctr_Menu_Text.add(Constants.ARR_MENU[i]);
						vctr_Custom_Url.add(getIconUrl(i));
						customMenuSize++;
					}else if(i==0){
						parseAllListContents();
					}else{
						parseMediaList(i, jsonObjectForAppMenu);
					}
				}
			}
			 // getBoolean throws if keepForm is absent, which ends the method here.
			 if(jsonObjectForAppMenu.getBoolean("keepForm")){
	        	        	updateFormInVector();
	        	        }
	        	       parseShoppingCart();
	                parseFeeds();
	                parsePoadCast();
	                parseCustomPages();
	     	        vctr_Menu_Text.add("Contact Us");
	     	        vctr_Custom_Url.add(iconMap.get("Contact"));
	     	        if(AppContext.isShowCredit){
	     	        	vctr_Menu_Text.add("Credits");
	     	        	vctr_Custom_Url.add("");
	     	        }
				  
			
		 }catch(JSONException e){
			 e.printStackTrace();
		 }
	 }
	 /**
	  * Adds one entry per catalogue whose first keepCatelogue value is "1". The currency unit, the
	  * catalogue name in CartCotext and myShopping each hold a single value, so with several kept
	  * catalogues the last one wins: kept "Shoes" then "Bags" leaves myShopping as "Bags".
	  */
	 private void parseShoppingCart() {
		    try{
			 JSONArray feedJsonArr=jsonObj.getJSONArray("catalogue");
			 if(feedJsonArr.length()>0){				
				 for(int i=0; i<feedJsonArr.length();i++){
					JSONObject jsonfeed= feedJsonArr.getJSONObject(i); 
					String keptMenu=jsonfeed.getJSONArray("keepCatelogue").getString(0);
					if(keptMenu.equalsIgnoreCase("1")){
						String name=jsonfeed.getString("productName");
						String cuurency=jsonfeed.getString("currencyUnit");
						Resources res=getResources();
						// Any currency other than "Dollar", ignoring case, uses the rupee unit.
						if(cuurency.equalsIgnoreCase("Dollar")){
							CartCotext.prizeUnit=res.getString(R.string.unit_dollar);
						}else{
							CartCotext.prizeUnit=res.getString(R.string.unit_rupee);
						}
						CartCotext.catlogName=name;
						myShopping=name;
						vctr_Menu_Text.add(name);
						vctr_Custom_Url.add(iconMap.get("ShoppingCart"));
						customMenuSize++;
					}
				 }
			 }	 
			}catch(JSONException e){
			 e.printStackTrace();
		    }
	}
	 /**
	  * Builds feedList for enabled feeds. The list stays null when the feeds array is empty, which
	  * isFeedClicked checks for.
	  */
	 private void parseFeeds() {
		 try{
			 JSONArray feedJsonArr=jsonObj.getJSONArray("feeds");
			 if(feedJsonArr.length()>0){
				 feedList=new ArrayList<FeedData>();
				 ArrayList<String> feedNames=new ArrayList<String>();
				 for(int i=0; i<feedJsonArr.length();i++){
					JSONObject jsonfeed= feedJsonArr.getJSONObject(i);
					String keptMenu=jsonfeed.getJSONArray("status").getString(0);
					if(keptMenu.equalsIgnoreCase("1")){
						FeedData feed=new FeedData();
						String name=jsonfeed.getString("feedName");
						// A repeated name gets its array index appended so label lookups stay
						// distinct: two feeds named "News" at indexes 0 and 3 become "News" and
						// "News3".
						if(feedNames.contains(name)){
							name+=i;
						}
						feedNames.add(name);
						feed.setFeedName(name);
						feed.setFeedUrl(jsonfeed.getString("feedUrl"));
						vctr_Menu_Text.add(name);
						// Icons are keyed by "Feed%$%" plus the feed id; a key missing from
						// iconMap yields null.
						vctr_Custom_Url.add(iconMap.get("Feed%$%"+jsonfeed.getString("id")));
						customMenuSize++;
						feedList.add(feed);  
			        }
				 }
			}	 
		}catch(JSONException e){
			 e.printStackTrace();
		}
	}
	 
	 /**
	  * Mirrors parseFeeds for podcasts but keeps its own set of names, so a podcast may share a
	  * name with a feed. In that case onItemClick matches the feed first.
	  */
	 private void parsePoadCast() {
		 try{
			 JSONArray feedJsonArr=jsonObj.getJSONArray("podCasts");
			 if(feedJsonArr.length()>0){
				 poadCastList=new ArrayList<FeedData>();
				 ArrayList<String> feedNames=new ArrayList<String>();
				 for(int i=0; i<feedJsonArr.length();i++){
					JSONObject jsonfeed= feedJsonArr.getJSONObject(i);
					String keptMenu=jsonfeed.getJSONArray("status").getString(0);
					if(keptMenu.equalsIgnoreCase("1")){
						FeedData feed=new FeedData();
						String name=jsonfeed.getString("podCastName");
						if(feedNames.contains(name)){
							name+=i;
						}
						feedNames.add(name);
						feed.setFeedName(name);
						feed.setFeedUrl(jsonfeed.getString("podCastUrl"));
						vctr_Menu_Text.add(name);
						vctr_Custom_Url.add(iconMap.get("PodCast%$%"+jsonfeed.getString("id")));
						poadCastList.add(feed);  
						customMenuSize++;
					}
				 }
			}	 
		}catch(JSONException e){
			 e.printStackTrace();
		}
		
	}
	 /**
	  * Called only for index 2. The Videos entry uses the Video icon, while the Audios entry uses
	  * the icon for the passed index, which maps to Media. Each entry needs both a non-empty array
	  * and its keep flag.
	  */
	 private void parseMediaList(int index,JSONObject keepMedia){
		 try{
			
			  JSONArray jsonArrayForVideo=jsonObj.getJSONArray("videos");
			  if(jsonArrayForVideo.length()>0 && keepMedia.getBoolean("keepVideo")){
				  vctr_Menu_Text.add("Videos");
				  vctr_Custom_Url.add(getIconUrl(6));
				  customMenuSize++;  
			  }
			  JSONArray jsonArrayForAudio=jsonObj.getJSONArray("audios");
			  if( jsonArrayForAudio.length()>0 && keepMedia.getBoolean("keepAudio")){
				  vctr_Menu_Text.add("Audios");
				  vctr_Custom_Url.add(getIconUrl(index));
				  customMenuSize++;
			   }
		 }catch(JSONException e){
			 e.printStackTrace();
		 }
	 }
	 /**
	  * Maps a section index to its icon key. 0 and any index above 6 give an empty string, and a
	  * key absent from iconMap gives null.
	  */
	 private String getIconUrl(int keyIcon){
		 String iconUrl="";
		 switch (keyIcon) {
		case 1:
			iconUrl=iconMap.get("Gallery");
			break;
		case 2:
			iconUrl=iconMap.get("Media");
			break;
		case 3:
			iconUrl=iconMap.get("Map");
			break;
		case 4:
			iconUrl=iconMap.get("Social");
			break;
		case 5:
			iconUrl=iconMap.get("About");
			break;
		case 6:
			iconUrl=iconMap.get("Video");
			break;
		default:
			break;
		}
		 
		 return iconUrl;
	 }
	 /**
	  * Enabled lists are collected by id, so a repeated id keeps only the last name. The TreeMap
	  * then orders them by id as strings, so ids "2" and "10" come out as "10", "2".
	  */
	 private void parseAllListContents() {
		  HashMap<String, String> hashItems=new HashMap<String,String>();
		  try{
			 arrParentList=new ArrayList<String>();
			 arrParentIds=new ArrayList<String>();
			 jsonParentArray=jsonObj.getJSONArray("lists");
			 for(int i=0; i<jsonParentArray.length();i++){
				 JSONObject jsonListInfo=jsonParentArray.getJSONObject(i);
				 if(jsonListInfo.getBoolean("status")){
					 hashItems.put(jsonListInfo.getString("id"), jsonListInfo.getString("name"));
				 }	 
			 }
			 treeMap = new TreeMap<String, String>(hashItems);   
			 update(treeMap);
			 
			}catch(JSONException e){
			 e.printStackTrace();	
			}
		  // Runs even after a JSONException, adding whatever lists were gathered before it.
		  for(int i=0; i<arrParentList.size();i++){
			  vctr_Menu_Text.add(arrParentList.get(i));
			  vctr_Custom_Url.add(iconMap.get("List%$%"+arrParentIds.get(i)));
			  customMenuSize++;
			 }
		 }
	 /**
	  * Appends names and ids in the map's iteration order, keeping the two lists parallel.
	  */
	 private void update(TreeMap<String, String> items){
			for (Map.Entry<String, String> entry : items.entrySet()) { 
				arrParentList.add(entry.getValue());
				arrParentIds.add(entry.getKey());
			}
			
		}
	 /**
	  * Adds exactly one form entry. Poll and survey use fixed labels, and a custom form uses the
	  * name inside formJson. Any other or unreadable type adds a "custom" entry with the label
	  * "empty", which onItemClick cannot match, so tapping it shows the no-data toast.
	  */
	 private void updateFormInVector() {
		String formDataTabName="";
		String name="";
		try
		{
			formDataTabName = jsonObj.getString("formBuilderType");
			String formJson = jsonObj.getString("formJson");
			JSONObject formObj = new JSONObject(formJson);
			name = formObj.getString("name");
		} catch (JSONException e){
			e.printStackTrace();
		}
		if(formDataTabName.equals("poll")){
			customMenuSize++;
			form_label="Poll";
			vctr_Menu_Text.add("Poll");
			vctr_Custom_Url.add(iconMap.get("Poll"));
		}else if(formDataTabName.equals("survey")){
			customMenuSize++;
			vctr_Menu_Text.add("Survey");
			form_label="Survey";
			vctr_Custom_Url.add(iconMap.get("Survey"));
		}else if(formDataTabName.equals("custom"))
		{
			customMenuSize++;
			vctr_Menu_Text.add(name);
			form_label=name;
			vctr_Custom_Url.add(iconMap.get("Custom"));
			
		}else{
			customMenuSize++;
			vctr_Menu_Text.add("custom");
			vctr_Custom_Url.add("");
		    form_label="empty";
		   
		}
		
	 }
	 
	 /**
	  * Column width is a fifth of the display width, capped at 240 pixels: a 720-pixel screen
	  * gives 144, and a 1440-pixel screen gives 288, capped to 240. The same width is passed to
	  * the adapter.
	  */
	 private GridView buildGridView(){
		 GridView grid=(GridView)findViewById(R.id.menu_grid_view);
		 if(AppContext.isBackground){
			 grid.setBackgroundDrawable(AppContext.drawableBackground);
		 }
		 Display display=getWindowManager().getDefaultDisplay();
		 gird_width=display.getWidth()/5;
		 if(gird_width>240) gird_width=240;
		 grid.setColumnWidth(gird_width);
		 return grid;
	 }

	/**
	 * The map must be set before parseJsonMenu, which reads it for every entry. The click listener
	 * is attached only after the adapter has data.
	 */
	void onMenuIconsFetched(HashMap<String, String> iconMap){
		this.iconMap=iconMap;
		parseJsonMenu();
		progressDialog.dismiss();
		if(AppContext.isListMenu){
			GridListMenuAdapter gridAdapter = new GridListMenuAdapter(this, vctr_Menu_Text, vctr_Custom_Url,gird_width);
			gridMenu.setAdapter(gridAdapter);
		}else{
		  GridMenuAdapter gridAdapter = new GridMenuAdapter(this, vctr_Menu_Text, vctr_Custom_Url,gird_width);
		  gridMenu.setAdapter(gridAdapter);
		}
		gridMenu.setOnItemClickListener(this);
	}
	
	/**
	 * Only closes the dialog; the grid stays without an adapter, so no item can be tapped.
	 */
	void onError(){
		progressDialog.dismiss();

	}

	
	/**
	 * Returns the items array of the list with the given id, or null if none matches. As a side
	 * effect it stores that list's search and thumbnail flags in fields, which onItemClick reads
	 * right after this call.
	 */
	private JSONArray getSubListArray(String parentId){
		JSONObject jsonListInfo;
		JSONArray subItemArry = null;
		try{
		    for(int i=0; i<jsonParentArray.length();i++){
			      jsonListInfo=jsonParentArray.getJSONObject(i);
			      if(jsonListInfo.getString("id").equals(parentId)){
			        subItemArry=jsonListInfo.getJSONArray("items");
			        isSearchEnabled=jsonListInfo.getBoolean("isSearch");
				isThumbnailList=jsonListInfo.getBoolean("isThumbnail");
			        break;
			      }
		    }
		}catch (JSONException e) {
		        e.printStackTrace();
		}
		return subItemArry;

	}
	
	/**
	 * Lists fill the first arrParentList.size() positions because they are added first; null means
	 * no lists were parsed.
	 */
	private boolean isListCliked(int id){
		return (arrParentList!=null && id<arrParentList.size())?true:false;
	}
	
	@Override
	  public void onItemClick(AdapterView<?> a, View view, int position, long id) {
		// The order of checks matters. Positions are tested before labels, and labels are tested
		// in this order, so a feed, page or catalogue titled like a built-in section opens that
		// section instead.
		if(isListCliked(position)){
			Intent productIntent=new Intent(this,ProductListNew.class);
			// getSubListArray runs here, before the isSearch and isThumbnail extras are read, so
			// those flags belong to this list.
			productIntent.putExtra("subItems", getSubListArray(arrParentIds.get(position)).toString());
			productIntent.putExtra("subListTitle", arrParentList.get(position));
			productIntent.putExtra("isSearch", isSearchEnabled);
			productIntent.putExtra("isThumbnail", isThumbnailList);
			startActivityForResult(productIntent, 0);

		} else if(vctr_Menu_Text.get(position).equalsIgnoreCase("Gallery")){
	        Intent productIntent=new Intent(this,PhotoAlbums.class);
			startActivityForResult(productIntent, 0);
		}else if(vctr_Menu_Text.get(position).equalsIgnoreCase("Audios")){
		        Intent productIntent=new Intent(this,AudioVideo.class);
				startActivityForResult(productIntent, 0);
		}else if(vctr_Menu_Text.get(position).equalsIgnoreCase("Videos")){
	        Intent productIntent=new Intent(this,VideoList.class);
			startActivityForResult(productIntent, 0);
		}else if(vctr_Menu_Text.get(position).equalsIgnoreCase("Map")){
			Intent productIntent=new Intent(this,DirectionMap.class);
			startActivityForResult(productIntent, 0);
		}else if(vctr_Menu_Text.get(position).equalsIgnoreCase("Social")){
			Intent productIntent=new Intent(this,Social.class);
			startActivityForResult(productIntent, 0);
		}else if(vctr_Menu_Text.get(position).equalsIgnoreCase("About us")){
			Intent productIntent=new Intent(this,AboutUs.class);
			startActivityForResult(productIntent, 0);
		}else if(vctr_Menu_Text.get(position).equalsIgnoreCase("Credits")){
			Intent productIntent=new Intent(this,AppClayPage.class);
			startActivityForResult(productIntent, 0);
		}else if(vctr_Menu_Text.get(position).equalsIgnoreCase("Contact Us")){
			Intent productIntent=new Intent(this,ContactUs.class);
			startActivityForResult(productIntent, 0);
		}else if(vctr_Menu_Text.get(position).equalsIgnoreCase(myShopping)){
			Intent productIntent=new Intent(this,CartCategoryList.class);
			startActivityForResult(productIntent, 0);
		}else if(isFeedClicked(vctr_Menu_Text.get(position))){
			Intent productIntent=new Intent(this,RssChannelActivity.class);
			FeedData feed=feedList.get(feedClickPos);
			productIntent.putExtra("rss_Name",feed.getFeedName().trim());
	        productIntent.putExtra("rss_Url", feed.getFeedUrl());
	        startActivityForResult(productIntent, 0);
		}else if(isPoadClicked(vctr_Menu_Text.get(position))){
			Intent productIntent=new Intent(this,PoadCastActivty.class);
			FeedData feed=poadCastList.get(feedClickPos);
			productIntent.putExtra("poad_Name",feed.getFeedName().trim());
	        productIntent.putExtra("poad_Url", feed.getFeedUrl());
	        startActivityForResult(productIntent, 0);
		}
		else if(vctr_Menu_Text.get(position).equalsIgnoreCase(form_label)){
			 onFormsIconClicked(form_label);
		}else{
			// Only positions past customMenuSize are custom pages: with customMenuSize 5, position
			// 6 opens page 0 and position 7 opens page 1. Any other unmatched position shows a
			// toast.
			if(position>customMenuSize){
				 Intent productIntent=new Intent(this,CustomPage.class);
					productIntent.putExtra("title",vctr_Custom_Txt.get(position-customMenuSize-1 ));
					productIntent.putExtra("content",custome_Contents.get(position-customMenuSize-1));
			        startActivityForResult(productIntent, 0);
			}
			else Toast.makeText(this, "No data is available", Toast.LENGTH_SHORT).show();
		}  
	}
	
	private boolean isFeedClicked(String txt){
		if(feedList!=null){
			for (int i = 0; i < feedList.size(); i++) {
				FeedData feed=feedList.get(i);
				if(feed.getFeedName().equalsIgnoreCase(txt)){
					feedClickPos=i;
					return true;
				}	
			}
		}
		return false;
	}

	private boolean isPoadClicked(String txt){
		if(poadCastList!=null){
			for (int i = 0; i < poadCastList.size(); i++) {
				FeedData feed=poadCastList.get(i);
				if(feed.getFeedName().equalsIgnoreCase(txt)){
					feedClickPos=i;
					return true;
				}	
			}
		}
		return false;
	}
	/**
	 * Starts the form screen without waiting for a result. isPoll is true only for the "Poll"
	 * label and false for survey and custom forms.
	 */
	private void onFormsIconClicked(String label){
		Intent productIntent = new Intent(this,FormDataActivity.class);
		if(label.equalsIgnoreCase("Poll"))
		{
			productIntent.putExtra("isPoll", true);
		}else
		{
			productIntent.putExtra("isPoll", false);
		}
		
		startActivity(productIntent);
	}
	
	/**
	 * Enabled pages are added in ascending numeric id order, unlike lists, which sort ids as
	 * strings: ids 12, 3 and 7 give 3, 7, 12. vctIds keeps the original order, so indexOf finds
	 * each sorted id's page.
	 */
	private void parseCustomPages() {
		vctr_Custom_Txt=new Vector<String>();
		custome_Contents=new Vector<String>();
		try
		 {
			JSONArray pageArr = jsonObj.getJSONArray("pages");
			Vector<JSONObject> vctjson=new Vector<JSONObject>();
			Vector<Integer> vctSortIds=new Vector<Integer>();
			Vector<Integer> vctIds=new Vector<Integer>();
			for(int i=0;i<pageArr.length();i++){
				JSONObject pageJson = pageArr.getJSONObject(i);
				if(pageJson.getBoolean("status")){
					vctjson.add(pageJson);
					vctIds.add(pageJson.getInt("id"));
					vctSortIds.add(pageJson.getInt("id"));
				}
			}
			Collections.sort(vctSortIds);
			for (int i = 0; i < vctSortIds.size(); i++) {
				int pos=vctIds.indexOf(vctSortIds.elementAt(i));
				addCustomPages(vctjson.get(pos));
			}
		 }
		 catch (JSONException e)
		 {
					e.printStackTrace();
				}

	}
	
	private void addCustomPages(JSONObject jsonPage) {
		try
		{
			// Everything is read before anything is added, so a page that lacks a part is left
			// out whole and the vectors stay parallel.
			String content=jsonPage.getString("content");
			JSONObject jsonIcon=jsonPage.getJSONObject("icon");
			String iconPath=jsonIcon.getString("iconPath");
			// The same trimmed title goes to both the menu and vctr_Custom_Txt, so page k's title
			// and content sit at index k of the custom vectors.
			vctr_Custom_Txt.add(jsonPage.getString("title").trim());
			vctr_Menu_Text.add(jsonPage.getString("title").trim());
			custome_Contents.add(content);
			// Unlike the other entries, the icon URL comes from the page JSON, not from iconMap.
			vctr_Custom_Url.add(iconPath);
		} catch(JSONException e){
			e.printStackTrace();
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		// The dialog is non-cancelable, so it is closed here if the icon load has not finished
		// when the activity stops.
		if(progressDialog!=null&&progressDialog.isShowing()) progressDialog.dismiss();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Raises the static Utils.stop_Ad flag when this activity is destroyed; nothing in this
		// class clears it.
		Utils.stop_Ad=true;
	}
	
}
