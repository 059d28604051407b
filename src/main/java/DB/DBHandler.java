/*
 * Holds one JDBC connection to a MariaDB database, creates the flight table if it is absent, and
 * writes flights into it. The constructor runs before addFlight, which fills the table's fifteen
 * columns from a Flight's getters in table order. SQL errors are printed and logged, never thrown,
 * so a failed write only leaves the row unchanged.
 */
package DB;

import Logger.Logger;

import Ticket.Flight;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DBHandler {

    private Connection connection;

    public DBHandler() {
        try {
            // The URL, user and password come from the DB_URL, DB_USER and DB_PASSWORD environment
            // variables when these are set. The default URL asks the driver to create the backend
            // database if it is absent.
            connection = DriverManager.getConnection(
                    setting("DB_URL", "jdbc:mariadb://localhost:3306/backend?createDatabaseIfNotExist=true"),
                    setting("DB_USER", "root"), setting("DB_PASSWORD", ""));
            // IF NOT EXISTS lets every start run this statement; an existing table keeps its
            // columns even if they differ.
            connection.createStatement().execute("CREATE TABLE IF NOT EXISTS flight (uniqueKey VARCHAR(255) PRIMARY KEY, "
                    + "src VARCHAR(255), dest VARCHAR(255), date VARCHAR(255), time VARCHAR(255), price INT, capacity INT, "
                    + "isCharter BOOLEAN, line VARCHAR(255), lineLogo VARCHAR(255), lineLogoSmall VARCHAR(255), url VARCHAR(255), "
                    + "isBusiness BOOLEAN, maxPrice INT, increasePricePolicy BOOLEAN)");
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            Logger.writeToFile(e.getMessage());
        }
    }

    private static String setting(String name, String defaultValue) {
        return System.getenv().getOrDefault(name, defaultValue);
    }

    /**
     * Synchronized because request threads share the one connection.
     */
    public synchronized void addFlight(Flight flight) {
        // This order must match the CREATE TABLE column list, since the insert names no columns.
        Object[] values = {flight.getUniqueKey(), flight.getSrc(), flight.getDest(), flight.getDate(), flight.getTime(),
                flight.getPrice(), flight.getCapacity(), flight.isCharter(), flight.getLine(), flight.getLineLogo(),
                flight.getLineLogoSmall(), flight.getUrl(), flight.isBusiness(), flight.getMaxPrice(), flight.isIncreasePricePolicy()};
        // REPLACE deletes any row with the same uniqueKey before inserting, so a flight sent again
        // overwrites its row instead of failing on the primary key.
        try (PreparedStatement statement = connection.prepareStatement(
                "REPLACE INTO flight VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
            // JDBC parameters are 1-based, hence i + 1.
            for (int i = 0; i < values.length; i++)
                statement.setObject(i + 1, values[i]);
            statement.executeUpdate();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            Logger.writeToFile(e.getMessage());
        }
    }
}
