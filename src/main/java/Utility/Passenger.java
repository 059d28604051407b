/*
 * Holds one traveller's details, filled through chained setters that each return this, and renders
 * them as a JSONObject. Passport-specific fields are written only when NIDType is "passport".
 */
package Utility;

import org.json.JSONObject;

public class Passenger {
    private String nameFa;
    private String nameEn;
    private String familyFa;
    private String familyEn;
    private String NID;
    private String NIDType;
    private String sex;
    private String birthDay;
    private String ageType;
    private String countryCode;
    private String passportExpire;


    public Passenger setNameFa(String nameFa) {
        this.nameFa = nameFa;
        return this;
    }

    public Passenger setNameEn(String nameEn) {
        this.nameEn = nameEn;
        return this;
    }

    public Passenger setFamilyFa(String familyFa) {
        this.familyFa = familyFa;
        return this;
    }

    public Passenger setFamilyEn(String familyEn) {
        this.familyEn = familyEn;
        return this;
    }

    public Passenger setNID(String NID) {
        this.NID = NID;
        return this;
    }

    public Passenger setNIDType(String NIDType) {
        this.NIDType = NIDType;
        return this;
    }

    public Passenger setSex(String sex) {

        this.sex = sex;
        return this;
    }

    public Passenger setBirthDay(String birthDay) {
        this.birthDay = birthDay;
        return this;
    }

    public Passenger setAgeType(String ageType) {
        this.ageType = ageType;
        return this;
    }

    public Passenger setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public Passenger setPassportExpire(String passportExpire) {
        this.passportExpire = passportExpire;
        return this;
    }

    /**
     * birthDay must be non-null with at least three slash-separated integers, ordered
     * year/month/day. These parses happen before the try block, so a bad value throws out of
     * getJSON. For example "12/3/04" gives year 12, month 3, day 4, and the raw string is still
     * sent under birthday.
     */
    public JSONObject getJSON(){
        String [] spl = birthDay.split("/");
        int day = Integer.parseInt(spl[2]);
        int month = Integer.parseInt(spl[1]);
        int year = Integer.parseInt(spl[0]);
        JSONObject tmp =  new JSONObject();
        try{
            tmp.put("nameFa",nameFa);
            tmp.put("nameEn",nameEn);
            tmp.put("familyFa",familyFa);
            tmp.put("familyEn",familyEn);
            // NID and NIDType are sent under the keys ID and IDType.
            tmp.put("ID",NID);
            tmp.put("IDType",NIDType);
            tmp.put("sex",sex);
            tmp.put("birthday",birthDay);
            tmp.put("ageType",ageType);
            tmp.put("year",year);
            tmp.put("month",month);
            tmp.put("day",day);
            // NIDType must be set, or equals throws NullPointerException; countryCode fills both
            // issue_country and nationality.
            if (NIDType.equals("passport")) {
                tmp.put("issue_country", countryCode);
                tmp.put("nationality", countryCode);
                tmp.put("passport_expire_date", passportExpire);
            }
        }catch (Exception e){
            // JSONObject.put drops a key whose value is null rather than failing, so unset fields
            // are simply absent from the result.
            e.printStackTrace();
        }
        return tmp;
    }
}
