/*
 * Sends game role and server details to the platform SDK as a map of five strings, read in order:
 * role id, role name, role level, server id and server name. A failure here is only printed and
 * sends no ERROR event.
 */
package com.evlavan.kick9platform;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.ixnovio.platform.api.people.People;

import java.util.HashMap;

public class SubmitExtras implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		try{
			HashMap<String, String> extra_info = new HashMap<String, String>();
			extra_info.put("gameRoleId",  args[0].getAsString());
			extra_info.put("gameRoleName",  args[1].getAsString());
			extra_info.put("gameRoleLevel", args[2].getAsString());
			extra_info.put("gameServerId", args[3].getAsString());
			extra_info.put("gameServerName", args[4].getAsString());																
			People.submitExtras(extra_info);
		}catch( Exception e ){           
			e.printStackTrace();
		}		
		return null;
	}
		
}
