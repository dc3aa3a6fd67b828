package cache;

public class Account {
    public String account;
    public String password;

    public Account(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
