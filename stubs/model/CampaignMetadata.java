// Stand-in (stubs/): the in-app messaging SDK under its renamed packages is served by no registry.
package model;

public class CampaignMetadata {
    private final String campaignId;
    private final String campaignName;

    public CampaignMetadata(String campaignId, String campaignName) {
        this.campaignId = campaignId;
        this.campaignName = campaignName;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getCampaignName() {
        return campaignName;
    }
}
