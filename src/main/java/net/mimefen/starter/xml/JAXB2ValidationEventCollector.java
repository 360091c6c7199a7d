package net.mimefen.starter.xml;

import jakarta.xml.bind.ValidationEvent;
import jakarta.xml.bind.util.ValidationEventCollector;

/**
 * Unlike its parent, this keeps processing after fatal errors too, so callers must inspect the
 * collected events to detect failure.
 */
public class JAXB2ValidationEventCollector extends ValidationEventCollector {

    /**
     * Collects the validation event and always continues processing.
     *
     * @param event the validation event
     * @return always true
     */
    @Override
    public boolean handleEvent(ValidationEvent event) {
        // Collect the event as usual
        super.handleEvent(event);
        // Always continue processing
        return true;
    }
}
