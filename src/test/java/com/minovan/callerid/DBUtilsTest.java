/*
 * Robolectric tests of DBUtils's queries on the master.db copy that the splash screen makes. Each
 * test opens a fresh DBUtils on the default database and reads one column from every returned
 * cursor. They check ISD and STD codes, pin codes, vehicle registrations, bank branches and mobile
 * number prefixes against known rows and counts.
 */
package com.minovan.callerid;

import android.database.Cursor;

import com.minovan.callerid.Database.DBUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** DBUtils's queries on the master.db that the splash screen copies. */
@RunWith(RobolectricTestRunner.class)
public class DBUtilsTest {

    private DBUtils db;

    @Before
    public void openCopiedDatabase() throws Exception {
        // Screens.splash runs the splash screen so that the bundled database is copied before
        // DBUtils opens it.
        Screens.splash();
        db = new DBUtils(RuntimeEnvironment.getApplication(), DBUtils.DB_DEFAULT);
        db.open();
    }

    private static List<String> column(Cursor cursor, String name) {
        List<String> values = new ArrayList<>();
        // Rewinding to before the first row makes the helper read every row even if the cursor has
        // already moved. It closes the cursor, so each result can be read only once.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            values.add(cursor.getString(cursor.getColumnIndexOrThrow(name)));
        }
        cursor.close();
        return values;
    }

    @Test
    public void isdAndStdByNumberPrefixOrNamePrefixOrAll() {
        // The same ISD call matches codes for digits and country names for letters. A null ISD
        // search gives all 17 rows and an empty STD search all 11.
        assertEquals(asList("977", "971"), column(db.fetchISDInfo("97"), "ISDCODE"));
        assertEquals(asList("India", "Indonesia"), column(db.fetchISDInfo("Ind"), "Country"));
        assertEquals(17, column(db.fetchISDInfo(null), "Country").size());
        assertEquals(asList("020", "022"), column(db.fetchSTDInfo("02"), "code"));
        assertEquals(asList("Chennai", "Chandigarh"), column(db.fetchSTDInfo("Ch"), "city"));
        assertEquals(11, column(db.fetchSTDInfo(""), "code").size());
    }

    @Test
    public void pinCodesByNumberOrNameAndByLocation() {
        // Digits match pin codes and letters match office or place names. 1100 gives two office
        // names and null gives all six rows.
        assertEquals(asList("Connaught Place S.O", "Sansad Marg H.O"), column(db.searchPinCode("1100"), "officename"));
        assertEquals(asList("411005"), column(db.searchPinCode("Pune"), "pincode"));
        assertEquals(6, column(db.searchPinCode(null), "pincode").size());
        // Arguments with text narrow the result together. State and city alone find one place, and
        // the last argument alone matches a pin code. Mumbai with 4110 gives no rows, and Delhi
        // with Sans shows that the last argument also matches the place name.
        assertEquals(asList("Fort"), column(db.searchPinCodeByLocation("Maha", "Mumbai", "", null), "name"));
        assertEquals(asList("Fort"), column(db.searchPinCodeByLocation("", "", "", "4000"), "name"));
        assertEquals(asList(), column(db.searchPinCodeByLocation("", "Mumbai", "", "4110"), "name"));
        assertEquals(asList("Sansad Marg"), column(db.searchPinCodeByLocation("Delhi", "", "", "Sans"), "name"));
        assertEquals(asList("Delhi", "Karnataka", "Maharashtra", "Tamil Nadu"), column(db.fetchAllPinCodeStates(), "state"));
        // rashtra comes from the middle of a state name and still finds that state's two cities,
        // so this query matches inside the state name.
        assertEquals(asList("Mumbai", "Pune"), column(db.fetchAllPinCodeCities("rashtra"), "city"));
        assertEquals(6, column(db.fetchAllPinCodeRecords(), "pincode").size());
    }

    @Test
    public void vehicleByNameElseByAddress() {
        // Text that matches registration names is searched by name. Pune matches no name, so the
        // query falls back to the address and finds one row, and empty text returns all six.
        assertEquals(asList("MH-01", "MH-12"), column(db.fetchVehicleRegistrationInfo("MH"), "name"));
        assertEquals(asList("MH-12"), column(db.fetchVehicleRegistrationInfo("Pune"), "name"));
        assertEquals(6, column(db.fetchVehicleRegistrationInfo(""), "name").size());
    }

    @Test
    public void bankDetailsByFiltersOrCodeAndBankLists() {
        // Empty filters return all four branches. Filters that are given are combined, so a bank
        // with no branch in the given state returns nothing, and the third argument matches part
        // of the branch name.
        assertEquals(4, column(db.fetchBankDetails("", "", "", ""), "ifsc_code").size());
        assertEquals(asList("HDFC0000060", "ICIC0000039"), column(db.fetchBankDetails("Maharashtra", "", "", ""), "ifsc_code"));
        assertEquals(asList("Shivajinagar"), column(db.fetchBankDetails("", "Pune", "Shivaji", "ICICI Bank"), "branch_name"));
        assertEquals(asList(), column(db.fetchBankDetails("Delhi", "", "", "HDFC Bank"), "branch_name"));
        // The flag picks the column searched. true matches IFSC codes, while false finds 400240 in
        // another column that the true form does not search.
        assertEquals(asList("SBIN0000691", "SBIN0000813"), column(db.searchBankDetailsByCode("SBIN", true), "ifsc_code"));
        assertEquals(asList("HDFC Bank"), column(db.searchBankDetailsByCode("400240", false), "bank_name"));
        assertEquals(asList(), column(db.searchBankDetailsByCode("400240", true), "bank_name"));
        assertEquals(asList("HDFC Bank", "ICICI Bank", "State Bank of India"), column(db.fetchAllBankList(), "name"));
        assertEquals(asList("Delhi", "Karnataka", "Maharashtra"), column(db.fetchAllBankStates(), "state"));
        assertEquals(asList("Mumbai", "Pune"), column(db.fetchBankCityList("Maharashtra"), "city"));
    }

    @Test
    public void mobileNumberDropsLeadingZeroAndKeepsFourDigits() {
        // The eleven-digit input with a leading zero and the five-digit input give the same single
        // row, while the two-digit 98 gives four. A null input returns a null cursor, which
        // operators must not be given.
        assertEquals(asList("Airtel Delhi"), operators(db.fetchMobileNumberInfo("09810123456")));
        assertEquals(asList("Airtel Delhi"), operators(db.fetchMobileNumberInfo("98101")));
        assertEquals(asList("Airtel Delhi", "Vodafone Mumbai", "Airtel Karnataka", "Airtel Punjab"),
                operators(db.fetchMobileNumberInfo("98")));
        assertNull(db.fetchMobileNumberInfo(null));
    }

    private static List<String> operators(Cursor cursor) {
        List<String> values = new ArrayList<>();
        while (cursor.moveToNext()) {
            values.add(cursor.getString(cursor.getColumnIndexOrThrow("operatorname")) + " "
                    + cursor.getString(cursor.getColumnIndexOrThrow("statename")));
        }
        cursor.close();
        return values;
    }
}
