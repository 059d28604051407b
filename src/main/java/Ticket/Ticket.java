/*
 * Plain holder for a trip's source, destination, date, time, price and capacity, with a getter and
 * setter per field and no checks on the values set.
 */
package Ticket;

public class Ticket {
    private String src;
    private String dest;
    private String date;
    private String time;
    /**
     * Price and capacity are 0 until set, and no unit is fixed here.
     */
    private int price;
    private int capacity;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getDest() {
        return dest;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }
}
