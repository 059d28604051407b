/*
 * Starts an HTTP server on port 8080 that maps four paths to their handlers. Before that, it
 * clears the log file and creates the DBHandler shared through the static dbHandler field.
 */
package Server;

import DB.DBHandler;

import Logger.Logger;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public class Server {
    public static DBHandler dbHandler;

    public Server() {
        HttpServer serverSocket;
        try {
            Logger.clearFile();
            dbHandler = new DBHandler();
            serverSocket = HttpServer.create(new InetSocketAddress(8080), 0);
            serverSocket.createContext("/searchInnerFlight", new SearchFlightHandler(false));
            serverSocket.createContext("/updateInnerFlight", new UpdateInnerFlight());
            serverSocket.createContext("/lock", new LockInnerFlightHandler());
            serverSocket.createContext("/book", new BookInnerFlightHandler());

            // Requests may run concurrently on pooled threads, so shared state such as dbHandler
            // and the log file is reached from several threads.
            serverSocket.setExecutor(Executors.newCachedThreadPool());
            serverSocket.start();

        } catch (IOException e) {
            // If binding fails, the error is printed and the constructor returns without a running
            // server.
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
    }

    public static void main(String[] args) {
        new Server();
    }
}
