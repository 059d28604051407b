/*
 * Unit test of Passenger.getJSON. It checks that NID and NIDType are renamed to ID and IDType,
 * that the slash-separated birthDay is split into integer year, month and day, and that passport
 * fields are written only when the ID type is passport.
 */
package Utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Test;

public class PassengerTest {

    @Test
    public void getJSONRenamesIdSplitsBirthDayAndAddsPassportFieldsForPassportOnly() {
        // Country code and expiry are set here too, to show that getJSON drops them for a national
        // ID.
        JSONObject national = new Passenger().setNID("0012345678").setNIDType("national").setBirthDay("1370/5/12")
                .setCountryCode("IR").setPassportExpire("2030-01-01").getJSON();
        assertEquals("0012345678", national.getString("ID"));
        assertEquals("national", national.getString("IDType"));
        // "1370/5/12" yields 1370, 5 and 12 as numbers.
        assertEquals(1370, national.getInt("year"));
        assertEquals(5, national.getInt("month"));
        assertEquals(12, national.getInt("day"));
        assertFalse(national.has("passport_expire_date") || national.has("nationality") || national.has("issue_country"));

        JSONObject passport = new Passenger().setNID("P1234567").setNIDType("passport").setBirthDay("1365/1/3")
                .setCountryCode("IR").setPassportExpire("2030-01-01").getJSON();
        // The one countryCode fills both issue_country and nationality.
        assertEquals("IR", passport.getString("issue_country"));
        assertEquals("IR", passport.getString("nationality"));
        assertEquals("2030-01-01", passport.getString("passport_expire_date"));
    }
}
