// Stand-in for the app's search server, which can't be had here. Run from the project folder:
// java stubs/SearchServer.java. GET /search?word=W answers the lines of stubs/words.txt
// ("word|definition|...") whose word starts with W, ignoring case, as {"r":count,"result":[..]}.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class SearchServer {
	public static void main(String[] args) throws Exception {
		List<String> lines = Files.readAllLines(Paths.get("stubs/words.txt"));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
		server.createContext("/search", exchange -> {
			String query = exchange.getRequestURI().getRawQuery();
			String word = query != null && query.startsWith("word=") ? URLDecoder.decode(query.substring(5), "UTF-8").toLowerCase() : "";
			String result = "";
			int found = 0;
			for (String line : lines) {
				String[] parts = line.split("\\|");
				if (!word.isEmpty() && parts[0].toLowerCase().startsWith(word))
					result += (found++ > 0 ? "," : "") + "{\"OriginalWord\":\"" + parts[0] + "\",\"Definition\":[\""
							+ String.join("\",\"", List.of(parts).subList(1, parts.length)) + "\"]}";
			}
			byte[] body = ("{\"r\":" + found + ",\"result\":[" + result + "]}").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.out.println("listening on " + server.getAddress());
	}
}
