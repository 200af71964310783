/*
 * Plain data holder for one district, a name and a zipcode, both read as strings from district
 * element attributes by the area XML handler.
 */
package unnamed;

public class DistrictModel
{

    private String name;

    private String zipcode;

    public DistrictModel()
    {
    }

    public DistrictModel(String name, String zipcode)
    {
        super();
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getZipcode()
    {
        return zipcode;
    }

    public void setZipcode(String zipcode)
    {
        this.zipcode = zipcode;
    }

    @Override
    public String toString()
    {
        // Gives text like DistrictModel [name=X, zipcode=Y], which shows up nested inside the city
        // and province toString output.
        return "DistrictModel [name=" + name + ", zipcode=" + zipcode + "]";
    }

}
