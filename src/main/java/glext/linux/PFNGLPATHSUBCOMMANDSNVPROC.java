/*
 * Bridges a native void function of eight parameters (four ints, a pointer, two ints and a
 * pointer) in both directions. allocate wraps a Java Function as an upcall stub, and invoke calls
 * a native function pointer.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPATHSUBCOMMANDSNVPROC {
    PFNGLPATHSUBCOMMANDSNVPROC() {}

    /**
     * The two pointers, commands and coords, are the C_POINTER entries at positions five and
     * eight. Keeping those positions aligned with apply and invoke is what lets one descriptor
     * serve both directions.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_POINTER,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", PFNGLPATHSUBCOMMANDSNVPROC.$DESC);

    public static MemorySegment allocate(PFNGLPATHSUBCOMMANDSNVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    public static interface Function {
        void apply(int path, int commandStart, int commandsToDelete, int numCommands, MemorySegment commands, int numCoords, int coordType, MemorySegment coords);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Counts such as numCommands and numCoords are passed as plain ints; nothing here checks them
     * against the segments they describe.
     */
    public static void invoke(MemorySegment funcPtr,int path, int commandStart, int commandsToDelete, int numCommands, MemorySegment commands, int numCoords, int coordType, MemorySegment coords) {
        try {
            DOWN$MH.invokeExact(funcPtr, path, commandStart, commandsToDelete, numCommands, commands, numCoords, coordType, coords);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
