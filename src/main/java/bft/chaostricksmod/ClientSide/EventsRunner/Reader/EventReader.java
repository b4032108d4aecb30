/*
 * Reads event lines from a UTF-8 text file and turns each non-blank line into an EventDataFromApp,
 * passing the batch to ChaosTricks.addEvents. The key handler calls readEvent with a trigger key
 * as the path and without clearing the file.
 */
package bft.chaostricksmod.ClientSide.EventsRunner.Reader;

import bft.chaostricksmod.ChaosTricks;

import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EventReader {

    public static final EventReader instance = new EventReader();

    /**
     * Returns an empty list when the file is missing, creating it empty so later reads find it,
     * and also on any I/O error. With isNeedClear, a non-empty file is truncated after it is read,
     * because opening a PrintWriter on the path empties it.
     */
    public List<String> readFileInList(String filePath, boolean isNeedClear) {
        List<String> lines = Collections.emptyList();
        try {
            var path = Paths.get(filePath);
            boolean isExist = Files.exists(path);
            if (isExist) {
                lines = Files.readAllLines(path, StandardCharsets.UTF_8);
                if(isNeedClear && !lines.isEmpty()) {
                    new PrintWriter(filePath).close();
                }
            } else {
                Files.createFile(path);
            }
        } catch (IOException e) {
            ChaosTricks.logger.error("ChaosTricks read error: ", e);
        }
        return lines;
    }

    /**
     * Returns true only when at least one event was built; a blank file adds nothing.
     * EventDataFromApp logs its own parse errors, so a malformed line still yields an event, with
     * empty fields.
     */
    public boolean readEvent(String filePath, boolean isNeedClear) {
        var list = readFileInList(filePath, isNeedClear);
        var itr = list.iterator();
        var eventsList = new ArrayList<EventDataFromApp>();
        while(itr.hasNext()){
            try {
                var line = itr.next();
                if (line == null || line.trim().isEmpty()) {
                    continue;
                }
                eventsList.add(new EventDataFromApp(line));
            } catch (Exception e) {
                ChaosTricks.logger.error("ChaosTricks readEvent: ", e);
                e.printStackTrace();
            }
        }
        if(!eventsList.isEmpty()) {
            ChaosTricks.addEvents(eventsList);
            return true;
        }
        return false;
    }
}
