// Stand-in for the library module b4a.example.dateutils: the app only names the type in fields.
package b4a.example;

public class dateutils {
}
