/*
 * Builds a province, city and district tree from SAX parse events. Each start tag creates a fresh
 * model and holds it in a current field, and each matching end tag attaches that model to its
 * parent. The XML must therefore nest district inside city inside province. Only attributes are
 * read, and text content is ignored. Read getProvinceList only after the parse has finished.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AreaXmlHandler extends DefaultHandler
{

    /**
     * The top-level result; each closing province tag adds one entry, in document order.
     */
    private List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();

    ProvinceModel currentProvince = new ProvinceModel();

    CityModel currentCity = new CityModel();

    DistrictModel currentDistrict = new DistrictModel();

    public List<ProvinceModel> getProvinceList()
    {
        return provinceList;
    }

    public AreaXmlHandler()
    {
    }

    @Override
    public void startDocument() throws SAXException
    {

    }

    @Override
    public void startElement(String namespaceURI, String localName, String qName,
            Attributes attributes) throws SAXException
    {
        // Attributes are read by position, not by name: the first is the name, and for district
        // the second is the zipcode. A missing position yields null.
        if (qName.equals("province"))
        {
            currentProvince = new ProvinceModel();
            currentProvince.setName(attributes.getValue(0));
            currentProvince.setCityList(new ArrayList<CityModel>());
        }
        else if (qName.equals("city"))
        {
            currentCity = new CityModel();
            currentCity.setName(attributes.getValue(0));
            currentCity.setDistrictList(new ArrayList<DistrictModel>());
        }
        else if (qName.equals("district"))
        {
            currentDistrict = new DistrictModel();
            currentDistrict.setName(attributes.getValue(0));
            currentDistrict.setZipcode(attributes.getValue(1));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        if (qName.equals("district"))
        {
            currentCity.getDistrictList().add(currentDistrict);
        }
        else if (qName.equals("city"))
        {
            currentProvince.getCityList().add(currentCity);
        }
        else if (qName.equals("province"))
        {
            provinceList.add(currentProvince);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException
    {
    }

}
