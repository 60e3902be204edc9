// Stand-in for the library module b4a.example.xuiviewsutils: the app only names the type in fields.
package b4a.example;

public class xuiviewsutils {
}
