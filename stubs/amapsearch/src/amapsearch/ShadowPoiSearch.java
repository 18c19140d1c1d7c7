package amapsearch;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

/**
 * Stand-in for AMap's place search (com.amap.api.services.poisearch.PoiSearch of the served
 * com.amap.api:search, which asks AMap's servers, not to be had here): a Robolectric shadow, registered in
 * robolectric.properties, that searches a small list of places of its own. The search is made as the SDK
 * makes it (its privacy consent stays in force) and keeps its query and bound; only the members the app
 * calls are replaced: it keeps its listener, and searchPOIAsyn answers through it on the main thread, after
 * the call, with a PoiResult and code 1000. With a bound, the places within the bound's range of its centre,
 * nearest first with their distance; else the places in the query's city, when it names one. Either way only
 * those whose name or address holds the query's keyword (all for an empty one), one page of the query's size
 * and number (from 1).
 */
@Implements(value = PoiSearch.class, isInAndroidSdk = false)
public class ShadowPoiSearch {

    /** The places: name, address, province, city, district, district code, latitude, longitude. */
    private static final String[][] PLACES = {
        {"天安门广场", "东长安街", "北京市", "北京市", "东城区", "110101", "39.903182", "116.397755"},
        {"朝阳公园", "朝阳公园南路1号", "北京市", "北京市", "朝阳区", "110105", "39.933420", "116.478760"},
        {"北京南站", "永外大街车站路12号", "北京市", "北京市", "丰台区", "110106", "39.865195", "116.378545"},
        {"人民广场", "人民大道120号", "上海市", "上海市", "黄浦区", "310101", "31.231706", "121.472644"},
        {"上海虹桥站", "申贵路1500号", "上海市", "上海市", "闵行区", "310112", "31.194062", "121.320205"},
        {"深圳湾公园", "滨海大道3001号", "广东省", "深圳市", "南山区", "440305", "22.507590", "113.951450"},
        {"深圳大学", "南海大道3688号", "广东省", "深圳市", "南山区", "440305", "22.533270", "113.936080"},
        {"南山书城", "南海大道2748号", "广东省", "深圳市", "南山区", "440305", "22.520250", "113.930710"},
        {"深圳北站", "致远中路28号", "广东省", "深圳市", "龙华区", "440309", "22.609240", "114.029100"},
        {"广州塔", "阅江西路222号", "广东省", "广州市", "海珠区", "440105", "23.106414", "113.324553"},
        {"广州南站", "石壁街道南站北路", "广东省", "广州市", "番禺区", "440113", "22.988798", "113.269403"},
    };

    @RealObject
    private PoiSearch search;

    private PoiSearch.OnPoiSearchListener listener;

    @Implementation
    protected void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void searchPOIAsyn() {
        PoiSearch.Query query = search.getQuery();
        PoiSearch.SearchBound bound = search.getBound();
        String keyword = query.getQueryString() == null ? "" : query.getQueryString();
        String city = query.getCity() == null ? "" : query.getCity();
        List<PoiItem> found = new ArrayList<>();
        for (String[] place : PLACES) {
            LatLonPoint point = new LatLonPoint(Double.parseDouble(place[6]), Double.parseDouble(place[7]));
            if (!place[0].contains(keyword) && !place[1].contains(keyword)) {
                continue;
            }
            int distance = bound == null ? 0 : (int) Math.round(metres(bound.getCenter(), point));
            if (bound != null ? distance > bound.getRange()
                    : !city.isEmpty() && !place[3].startsWith(city) && !city.startsWith(place[3])) {
                continue;
            }
            PoiItem item = new PoiItem("P" + place[5] + found.size(), point, place[0], place[1]);
            item.setProvinceName(place[2]);
            item.setCityName(place[3]);
            item.setAdName(place[4]);
            item.setAdCode(place[5]);
            if (bound != null) {
                item.setDistance(distance);
            }
            found.add(item);
        }
        if (bound != null) {
            found.sort(Comparator.comparingInt(PoiItem::getDistance));
        }
        int size = query.getPageSize();
        int from = Math.min(found.size(), (Math.max(query.getPageNum(), 1) - 1) * size);
        ArrayList<PoiItem> page = new ArrayList<>(found.subList(from, Math.min(found.size(), from + size)));
        PoiResult result = PoiResult.createPagedResult(query, bound, new ArrayList<>(), new ArrayList<>(),
                size, found.size(), page);
        PoiSearch.OnPoiSearchListener heard = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (heard != null) {
                heard.onPoiSearched(result, 1000);
            }
        });
    }

    /** The distance in metres between two points on the earth (a sphere of radius 6371 km). */
    private static double metres(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
