/*
 * Spring-managed MINA handler that overrides nothing, so every session event gets
 * IoHandlerAdapter's default handling.
 */
package com.ruoyi.portal.handler;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.springframework.stereotype.Component;

@Component
public class PortalHandler extends IoHandlerAdapter {
}
