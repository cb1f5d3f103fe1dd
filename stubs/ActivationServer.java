// Stand-in for the activation server, which can't be had here: prints each request it gets and
// always refuses (HTTP 403), so no code ever activates the app.
// Start: java stubs/ActivationServer.java [port]   (default port 8080)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;

public class ActivationServer{

    public static HttpServer start(int port) throws IOException{
	HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
	server.createContext("/", new HttpHandler(){
		public void handle(HttpExchange ex) throws IOException{
		    ByteArrayOutputStream body = new ByteArrayOutputStream();
		    InputStream in = ex.getRequestBody();
		    for(int b = in.read(); b != -1; b = in.read()){
			body.write(b);
		    }
		    System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + body);
		    ex.sendResponseHeaders(403, -1);
		    ex.close();
		}
	    });
	server.start();
	return server;
    }

    public static void main(String[] args) throws IOException{
	HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
	System.out.println("Activation server stand-in on port " + server.getAddress().getPort());
    }
}
