/*
 * Does the host server's part: loads the data file named by the first argument, runs
 * SimpleGrilleBdfInstruction for the request parameters NAME=VALUE that follow and writes its
 * response to standard output.
 */
import fr.belradex.bdfext.simplegrille.SimpleGrilleBdfInstruction;
import fr.belradex.bdfserver.api.BdfServer;
import fr.belradex.bdfserver.api.users.BdfUser;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

import net.fichotheque.Fichotheque;
import net.mapeadores.util.servlets.ResponseHandler;

public class HostExample {

    public static void main(String[] args) throws Exception {
        BdfServer bdfServer = new BdfServer(Fichotheque.load(new FileInputStream(args[0])));
        Map<String, String> paramMap = new HashMap<String, String>();
        for (int i = 1; i < args.length; i++) {
            int index = args[i].indexOf('=');
            paramMap.put(args[i].substring(0, index), args[i].substring(index + 1));
        }
        ResponseHandler responseHandler = new SimpleGrilleBdfInstruction(bdfServer, null, paramMap).runInstruction(new BdfUser());
        if (responseHandler == null) {
            System.err.println("Page non servie = " + paramMap.get("page"));
            System.exit(1);
        }
        responseHandler.handleResponse(System.out);
        System.out.flush();
    }

}
