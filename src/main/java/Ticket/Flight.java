/*
 * Plain data holder that extends Ticket with flight fields, each read and written through a getter
 * and setter pair with no checks.
 */
package Ticket;

public class Flight extends Ticket {
    /**
     * The getter is isCharter() and the setter setCharter(boolean), following JavaBean naming for
     * boolean properties; isBusiness and increasePricePolicy follow the same pattern.
     */
    private boolean isCharter;
    private String line;
    private String lineLogo;
    private String lineLogoSmall;
    private String uniqueKey;
    private String url;
    private boolean isBusiness;
    /**
     * Boxed Integer, so it stays null until set, while the boolean fields default to false.
     */
    private Integer maxPrice;
    private boolean increasePricePolicy;

    public boolean isCharter() {
        return isCharter;
    }

    public void setCharter(boolean charter) {
        isCharter = charter;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getLineLogo() {
        return lineLogo;
    }

    public void setLineLogo(String lineLogo) {
        this.lineLogo = lineLogo;
    }

    public String getLineLogoSmall() {
        return lineLogoSmall;
    }

    public void setLineLogoSmall(String lineLogoSmall) {
        this.lineLogoSmall = lineLogoSmall;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isBusiness() {
        return isBusiness;
    }

    public void setBusiness(boolean business) {
        isBusiness = business;
    }

    public Integer getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(Integer maxPrice) {
        this.maxPrice = maxPrice;
    }

    public boolean isIncreasePricePolicy() {
        return increasePricePolicy;
    }

    public void setIncreasePricePolicy(boolean increasePricePolicy) {
        this.increasePricePolicy = increasePricePolicy;
    }
}
