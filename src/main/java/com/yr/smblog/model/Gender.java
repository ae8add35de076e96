/*
 * Maps integer sex codes to genders: 2 gives FEMALE, while 1 and every other code give MALE.
 */
package com.yr.smblog.model;

public enum Gender
{
  MALE(1), FEMALE(2);

  private int code;

  private Gender(int code)
  {
    this.code = code;
  }

  public static Gender fromCode(int code)
  {
    switch (code)
    {
    default:
      return MALE;
    case 1:
      return MALE;
    case 2:
    }
    return FEMALE;
  }
}
