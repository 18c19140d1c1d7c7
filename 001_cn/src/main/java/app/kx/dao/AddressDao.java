/*
 * Reads the dm_dzxx address code table with raw SQL through the ORMLite DAO that the helper
 * supplies. listChildren returns the direct children of one parent code as Adress objects built by
 * toAddress. getNamesByCodes turns a set of codes into a map from code to name. Both methods
 * depend on the column order of their select lists matching the order in which they read the row
 * arrays.
 */
package app.kx.dao;

import android.content.Context;

import cn.lanrinix.common.dao.BaseDao;
import cn.lanrinix.kx.user.bean.Adress;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressDao extends BaseDao <Adress, Integer> {

    /**
     * Expects at least three values in select order (oc_code, vc_name, n_level); n_level is passed
     * through as the raw string.
     */
    private Adress toAddress (String... ss) {
        Adress address = new Adress();

        address.setOcCode(ss[0]);
        address.setVcName(ss[1]);
        address.setnLevel(ss[2]);

        return address;
    }

    public List<Adress> listChildren (String code) throws SQLException {
        GenericRawResults <String[]> rawResults = getDao()
                .queryRaw("select oc_code, vc_name, n_level from dm_dzxx "
                        + "where oc_parent_code= ? order by oc_code asc", code);

        List <Adress> addressList = new ArrayList<Adress>();
        List <String[]> strsList = rawResults.getResults();
        for (String[] strings : strsList) {
            Adress address = toAddress(strings);
            addressList.add(address);
        }
        return addressList;
    }

    public Map <String, String> getNamesByCodes (String... codes) throws SQLException {
        StringBuilder stringBuilder = new StringBuilder("select oc_code, vc_name from dm_dzxx where oc_code in ( ");
        // codes are bound as parameters instead of being written into the SQL
        String[] args = new String[codes.length];
        for (int i = 0; i < codes.length; i++) {
            stringBuilder.append("?,");
            args[i] = String.valueOf(codes[i]);
        }
        // Drops the trailing comma after the last placeholder; with no codes it drops the space
        // after the opening parenthesis instead, which leaves "in ()".
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        stringBuilder.append(")");

        GenericRawResults <String[]> rawResults = getDao().queryRaw(stringBuilder.toString(), args);

        List <String[]> results = rawResults.getResults();

        Map <String, String> nameMap = new HashMap<String, String>(16);

        for (String[] strings : results) {
            // Codes not found in the table get no entry, and if a code comes back in several rows,
            // the last row's name wins.
            nameMap.put(strings[0], strings[1]);
        }

        return nameMap;
    }

    public AddressDao(Context context) {
        super(context);
    }

    @Override
    public Dao <Adress, Integer> getDao () {
        return getHelper().getDao(Adress.class);
    }
}
