package com.tencent.cloudsdk;

/**
 * Factory class that returns the {@link ReportTool} implementation for a reporter type
 */
public final class ReporterFactory {
   
	private KeyValueReporter keyValueReporter;
	private BinaryReporter binaryReporter;
	
	/**
     * Fetch a report tool
     * 
     * @param type the reporter type
     * 
     * @return the specific report tool object
     */
    public final ReportTool getReporter(int type) {
        // Type 2 selects the binary reporter; every other value, including unknown ones, gets the
        // key-value reporter.
        ReportTool reporter = keyValueReporter;
        switch(type) {
        case 2:
            reporter = binaryReporter;
            break;
        default:
            break;
        }
        return reporter;
    }
    
    /**
     * Constructor
     */
    public ReporterFactory() {
        // Each reporter is created once, so every call with the same type returns the same
        // instance.
        keyValueReporter = new KeyValueReporter();
        binaryReporter = new BinaryReporter();
    }
}
