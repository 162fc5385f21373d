/*
 * Bridges a native void function of two C ints and a pointer both ways. allocate wraps a Java
 * Function as a native function pointer, and invoke calls a native pointer of that shape. The
 * pointer argument travels as a raw address in a MemorySegment.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBINDATTRIBLOCATIONARBPROC {

    PFNGLBINDATTRIBLOCATIONARBPROC() {
        // Should not be called directly
    }

    public interface Function {
        
        /**
         * name arrives as a raw native address; memory behind it belongs to the caller, not to
         * this class.
         */
        void apply(int programObj, int index, MemorySegment name);
    }

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(obvator_h.C_INT, obvator_h.C_INT,
            obvator_h.C_POINTER);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * bindTo in allocate binds the Function receiver into the first slot; the descriptor must stay
     * equal to $DESC.
     */
    private static final MethodHandle $MH = obvator_h.upcallHandle(Function.class, "apply", 
            FunctionDescriptor.ofVoid(obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_POINTER));

    /**
     * The stub is valid only while arena is open.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub($MH.bindTo(fi), FunctionDescriptor.ofVoid(obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_POINTER), arena);
    }

    // Function-pointer downcall: the target address is passed at invoke time
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    public static void invoke(MemorySegment funcPtr,int programObj, int index, MemorySegment name) {
        try {
            // name is passed as its address, so the caller must keep that memory alive for the
            // whole call.
            DOWN$MH.invokeExact(funcPtr, programObj, index, name);
        } catch (Throwable ex$) { 
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
