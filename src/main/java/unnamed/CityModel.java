/*
 * Plain data holder for one city: a name and its list of districts, filled in by the area XML
 * handler or passed to the second constructor.
 */
package unnamed;

import java.util.List;

public class CityModel
{

    private String name;

    /**
     * Stored by reference, so adding to the list passed in, or to the one the getter returns,
     * changes this city.
     */
    private List<DistrictModel> districtList;

    public CityModel()
    {
    }

    public CityModel(String name, List<DistrictModel> districtList)
    {
        super();
        this.name = name;
        this.districtList = districtList;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public List<DistrictModel> getDistrictList()
    {
        return districtList;
    }

    public void setDistrictList(List<DistrictModel> districtList)
    {
        this.districtList = districtList;
    }

    @Override
    public String toString()
    {
        return "CityModel [name=" + name + ", districtList=" + districtList + "]";
    }

}
