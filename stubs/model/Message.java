// Stand-in (stubs/): the in-app messaging SDK under its renamed packages is served by no registry.
package model;

/** An in-app message as the SDK hands it to its listeners. */
public class Message {
    private final CampaignMetadata campaignMetadata;

    public Message(CampaignMetadata campaignMetadata) {
        this.campaignMetadata = campaignMetadata;
    }

    public CampaignMetadata getCampaignMetadata() {
        return campaignMetadata;
    }
}
