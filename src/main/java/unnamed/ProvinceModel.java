/*
 * Plain data holder for one province: a name and its list of cities. The area XML handler builds
 * it and sets an empty city list when the province tag opens.
 */
package unnamed;

import java.util.List;

public class ProvinceModel
{

    private String name;

    private List<CityModel> cityList;

    public ProvinceModel()
    {
    }

    public ProvinceModel(String name, List<CityModel> cityList)
    {
        super();
        this.name = name;
        this.cityList = cityList;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public List<CityModel> getCityList()
    {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList)
    {
        this.cityList = cityList;
    }

    @Override
    public String toString()
    {
        // The output nests every city and district through their own toString.
        return "ProvinceModel [name=" + name + ", cityList=" + cityList + "]";
    }

}
