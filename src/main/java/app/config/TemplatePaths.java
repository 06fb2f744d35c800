/*
 * Holds one mutable static path string, shared process-wide, for template JSON.
 */
package app.config;

public class TemplatePaths {
    public static String templatePath = "Greeting_Card_Template/Json";
}
