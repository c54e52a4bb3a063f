/*
 * Plain holder for a name, a national id, two token strings and a flag, with no JSON annotations.
 */
package ir.alnoro.app.model;

public class UserModel {

    public String name;
    public String nationalId;
    public String token;
    public String refreshToken;
    public Boolean isSlave;
}
